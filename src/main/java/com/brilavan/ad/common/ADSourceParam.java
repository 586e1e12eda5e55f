/*
 * Carries no fields; an instance is handed to loadAdSource and on to initSdk.
 */
package com.brilavan.ad.common;

public class ADSourceParam {
}
