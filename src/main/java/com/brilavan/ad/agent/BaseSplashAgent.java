/*
 * Splash contract with param-driven load, open and close, plus coolLoadSplash, which takes app
 * details directly and can read mBaseInitAgent, assigned by the adapter before that call.
 */
package com.brilavan.ad.agent;

import com.brilavan.ad.common.ADContainer;
import com.brilavan.ad.common.ADParam;

public abstract class BaseSplashAgent extends BaseAd {

    public BaseInitAgent mBaseInitAgent = null;

    public abstract void loadSplash(ADParam adParam);

    public abstract void openSplash(ADParam adParam, ADContainer adContainer);

    public abstract void closeSplash();

    public abstract void coolLoadSplash(String appId, String platformName, String appName, String channel);
}
