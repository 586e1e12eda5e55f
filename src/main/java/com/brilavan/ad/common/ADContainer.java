/*
 * Carries no state; adapters pass the same instance through to the agents' open methods.
 */
package com.brilavan.ad.common;

public class ADContainer {
}
