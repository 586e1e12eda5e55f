/*
 * Example adapter that wires an init agent, a banner agent and a splash agent into BaseAdapter.
 * The init agent reports success one second after initSdk by posting to the main-thread handler,
 * so loads requested earlier are held by the adapter's retry until then. The banner and splash
 * agents store a placeholder object under the param id when loading and otherwise only log through
 * the inherited TAG. The splash agent's cold load reads the init agent that the adapter assigns
 * before calling it.
 */
package com.brilavan.ad.example;

import com.brilavan.ad.agent.BaseBannerAgent;
import com.brilavan.ad.agent.BaseInitAgent;
import com.brilavan.ad.agent.BaseSplashAgent;
import com.brilavan.ad.common.ADContainer;
import com.brilavan.ad.common.ADParam;
import com.brilavan.ad.common.ADSourceParam;
import com.brilavan.ad.common.BaseAdapter;
import com.brilavan.core.common.utils.HandlerUtil;
import com.brilavan.core.common.utils.LogUtil;

/**
 * Example: a demo platform's adapter with an init, a banner and a splash agent.
 */
public class DemoAdapter extends BaseAdapter {

    public DemoAdapter() {
        baseInitAgent = new BaseInitAgent() {
            @Override
            public void initSdk(ADSourceParam adSourceParam, final InitListener initListener) {
                LogUtil.i(TAG, "initSdk, up in 1 s");
                HandlerUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Sets the flag before notifying the listener, so both a listener that
                        // loads at once and the adapter's 2 s load retry, which polls this flag,
                        // see the SDK as up.
                        isInitSuccess = true;
                        initListener.onInitSuccess();
                        LogUtil.i(TAG, "init success");
                    }
                }, 1000);
            }
        };
        baseBannerAgent = new BaseBannerAgent() {
            @Override
            public void loadBanner(ADParam adParam) {
                // This object is what clearTimeOutAd later removes under the same id; loading the
                // same id again replaces the earlier entry.
                putAdObject(adParam.getId(), new Object());
                LogUtil.i(TAG, "loadBanner " + adParam.getId());
            }

            @Override
            public void openBanner(ADParam adParam, ADContainer adContainer) {
                LogUtil.i(TAG, "openBanner " + adParam.getId());
            }

            @Override
            public void closeBanner(ADParam adParam) {
                LogUtil.i(TAG, "closeBanner " + adParam.getId());
            }
        };
        baseSplashAgent = new BaseSplashAgent() {
            @Override
            public void loadSplash(ADParam adParam) {
                putAdObject(adParam.getId(), new Object());
                LogUtil.i(TAG, "loadSplash " + adParam.getId());
            }

            @Override
            public void openSplash(ADParam adParam, ADContainer adContainer) {
                LogUtil.i(TAG, "openSplash " + adParam.getId());
            }

            @Override
            public void closeSplash() {
                LogUtil.i(TAG, "closeSplash");
            }

            @Override
            public void coolLoadSplash(String appId, String platformName, String appName, String channel) {
                // In DemoRun init has completed at 1 s, well before openSplash is called, so this
                // line logs init success as true.
                LogUtil.i(TAG, "coolLoadSplash " + appId + " " + platformName + " " + appName + " " + channel
                        + ", init success " + mBaseInitAgent.isInitSuccess);
            }
        };
    }

    @Override
    public String getName() {
        return "demo";
    }

    @Override
    public void checkAD(ADParam adParam) {
    }

    @Override
    public String getLogTag() {
        return "DemoAdapter";
    }
}
