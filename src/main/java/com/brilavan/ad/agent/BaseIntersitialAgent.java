/*
 * Interstitial contract with separate plain and video variants of load, open and close, each
 * taking the ADParam; loaded objects can go in BaseAd's map under the param id.
 */
package com.brilavan.ad.agent;

import com.brilavan.ad.common.ADParam;

public abstract class BaseIntersitialAgent extends BaseAd {

    public abstract void loadInterstitial(ADParam adParam);

    public abstract void loadInterstitialVideo(ADParam adParam);

    public abstract void openInterstitial(ADParam adParam);

    public abstract void openInterstitialVideo(ADParam adParam);

    public abstract void closeInterstitial(ADParam adParam);

    public abstract void closeInterstitialVideo(ADParam adParam);
}
