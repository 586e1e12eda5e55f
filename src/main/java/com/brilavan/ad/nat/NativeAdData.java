/*
 * Empty class that declares no fields, methods or explicit constructors.
 */
package com.brilavan.ad.nat;

public class NativeAdData {
}
