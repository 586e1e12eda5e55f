/*
 * Routes one ad platform's requests to per-format agents. A subclass fills the public agent
 * fields, and loadAdSource starts SDK initialisation. loadAD then defers each request by
 * re-posting itself through HandlerUtil until the init agent reports success and no load delay is
 * set, and only then dispatches on the ADParam type string. openAD, closeAD and clearTimeOutAd
 * pick an agent from the same type strings, and a type with no branch is reported back through
 * setStatusLoadFail. The lifecycle hooks are empty defaults for subclasses.
 */
package com.brilavan.ad.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.brilavan.ad.agent.BaseAd;
import com.brilavan.ad.agent.BaseBannerAgent;
import com.brilavan.ad.agent.BaseInitAgent;
import com.brilavan.ad.agent.BaseIntersitialAgent;
import com.brilavan.ad.agent.BaseMsgAgent;
import com.brilavan.ad.agent.BaseRewardVideoAgent;
import com.brilavan.ad.agent.BaseSplashAgent;
import com.brilavan.ad.nat.NativeAdData;
import com.brilavan.core.common.utils.HandlerUtil;
import com.brilavan.core.common.utils.LogUtil;

public abstract class BaseAdapter {

    /**
     * Computed once during construction by calling the overridable getLogTag, so a subclass
     * override decides the tag; that override runs before the subclass's own field initializers.
     */
    public String TAG = getLogTag();

    /**
     * The agents stay null unless a subclass assigns them; each dispatch below null-checks its
     * agent and does nothing when the agent is missing, without reporting a failure.
     */
    public BaseInitAgent baseInitAgent = null;

    public BaseBannerAgent baseBannerAgent = null;

    public BaseMsgAgent baseMsgAgent = null;

    public BaseRewardVideoAgent baseRewardVideoAgent = null;

    public BaseSplashAgent baseSplashAgent = null;

    public BaseIntersitialAgent baseIntersitialAgent = null;

    /**
     * Extra wait in seconds before loadAD dispatches, where 0 means dispatch at once; it changes
     * only through setDelayLoadAdTime.
     */
    private int delayLoadAdTime = 0;

    public BaseAdapter() {
    }

    public abstract String getName();

    /**
     * The default reports success; platforms needing activity-based setup override it.
     */
    public boolean init(Activity activity) {
        return true;
    }

    public abstract void checkAD(ADParam adParam);

    public void applicationOnCreate(Application application) {
    }

    public void applicationAttachBaseContext(Application application, Context base) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /**
     * Returns false by default; a subclass that handles the back press overrides it.
     */
    public boolean onBackPressed() {
        return false;
    }

    public String getLogTag() {
        return BaseAdapter.class.getSimpleName();
    }

    /**
     * Starts initialisation only when an init agent exists and has not succeeded yet. The listener
     * callbacks are empty, so loadAD learns the outcome by polling isInitSuccess, not from these
     * callbacks.
     */
    public void loadAdSource(ADSourceParam adSourceParam) {
        if (baseInitAgent != null && !baseInitAgent.isInitSuccess) {
            baseInitAgent.initSdk(adSourceParam, new BaseInitAgent.InitListener() {
                @Override
                public void onInitSuccess() {

                }

                @Override
                public void onInitFail() {

                }
            });
        }
    }

    public void loadAD(final ADParam adParam) {
        LogUtil.i(TAG, "loadAD type " + adParam.getType());
        String type = adParam.getType();
        // A request is held back while the SDK is uninitialised or a delay is configured; a null
        // init agent counts as ready.
        if ((baseInitAgent != null && !baseInitAgent.isInitSuccess) || delayLoadAdTime != 0) {
            LogUtil.i(TAG, adParam.getPlatformName() + " sdk init not finish or init fail " + adParam.getType());
            // Retry after 2s while the SDK is still initializing, otherwise after the configured delay
            long delay;
            // A pending init takes precedence. With delayLoadAdTime 3 and init pending, the wait
            // is 2000 ms; once init succeeds it becomes 3 * 1000 = 3000 ms.
            if (baseInitAgent != null && !baseInitAgent.isInitSuccess) {
                delay = 2000L;
            } else {
                delay = delayLoadAdTime * 1000;
            }
            // Re-posts the whole loadAD rather than loadByType, so both the init state and the
            // delay are checked again on every retry; adParam is final so the anonymous Runnable
            // can capture it.
            HandlerUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadAD(adParam);
                }
            }, delay);
        } else {
            loadByType(type, adParam);
        }
    }

    /**
     * Maps each type string to one agent call. The yuans, draw, icon, miniVideo and natSplash
     * types all go to the message agent, and plaque and plaqueVideo share the interstitial agent.
     */
    private void loadByType(String type, ADParam adParam) {
        switch (type) {
            case "splash":
                if (baseSplashAgent != null) {
                    baseSplashAgent.loadSplash(adParam);
                }
                break;
            case "banner":
                if (baseBannerAgent != null) {
                    baseBannerAgent.loadBanner(adParam);
                }
                break;
            case "msg":
                if (baseMsgAgent != null) {
                    baseMsgAgent.loadMsg(adParam);
                }
                break;
            case "video":
                if (baseRewardVideoAgent != null) {
                    baseRewardVideoAgent.loadRewardVideo(adParam);
                }
                break;
            case "plaqueVideo":
                if (baseIntersitialAgent != null) {
                    baseIntersitialAgent.loadInterstitialVideo(adParam);
                }
                break;
            case "plaque":
                if (baseIntersitialAgent != null) {
                    baseIntersitialAgent.loadInterstitial(adParam);
                }
                break;
            case "yuans":
                if (baseMsgAgent != null) {
                    baseMsgAgent.loadYuansMsg(adParam);
                }
                break;
            case "draw":
                if (baseMsgAgent != null) {
                    baseMsgAgent.loadDraw(adParam);
                }
                break;
            // icon and miniVideo deliberately fall through to the same loadIcon call.
            case "icon":
            case "miniVideo":
                if (baseMsgAgent != null) {
                    baseMsgAgent.loadIcon(adParam);
                }
                break;
            case "natSplash":
                if (baseMsgAgent != null) {
                    baseMsgAgent.loadNatSplash(adParam);
                }
                break;
            // An unrecognised type is reported back on the request itself, with an empty first
            // argument and a fixed message.
            default:
                adParam.setStatusLoadFail("", "Didn't find this type");
                break;
        }
    }

    public void loadAndShowAD(ADParam adParam) {
    }

    /**
     * Only splash, plaque, banner, video and plaqueVideo can be opened; msg, yuans, draw and icon
     * reach the default branch and are reported as failures.
     */
    public void openAD(ADParam adParam, ADContainer adContainer) {
        LogUtil.i(TAG, "loadAD type " + adParam.getType());
        String type = adParam.getType();
        switch (type) {
            case "splash":
                if (baseSplashAgent != null) {
                    baseSplashAgent.openSplash(adParam, adContainer);
                }
                break;
            case "plaque":
                if (baseIntersitialAgent != null) {
                    baseIntersitialAgent.openInterstitial(adParam);
                }
                break;
            case "banner":
                if (baseBannerAgent != null) {
                    baseBannerAgent.openBanner(adParam, adContainer);
                }
                break;
            case "video":
                if (baseRewardVideoAgent != null) {
                    baseRewardVideoAgent.openRewardVideo(adParam);
                }
                break;
            case "plaqueVideo":
                if (baseIntersitialAgent != null) {
                    baseIntersitialAgent.openInterstitialVideo(adParam);
                }
                break;
            // natSplash is accepted here but nothing is opened, and no failure is reported for it.
            case "natSplash":
                break;
            default:
                adParam.setStatusLoadFail("", "Didn't find this type");
                break;
        }
    }

    public void closeAD(ADParam adParam) {
        LogUtil.i(TAG, "loadAD type " + adParam.getType());
        String type = adParam.getType();
        switch (type) {
            case "splash":
                if (baseSplashAgent != null) {
                    // Unlike the other close calls, the splash close takes no request.
                    baseSplashAgent.closeSplash();
                }
                break;
            case "plaque":
                if (baseIntersitialAgent != null) {
                    baseIntersitialAgent.closeInterstitial(adParam);
                }
                break;
            case "banner":
                if (baseBannerAgent != null) {
                    baseBannerAgent.closeBanner(adParam);
                }
                break;
            case "video":
                if (baseRewardVideoAgent != null) {
                    baseRewardVideoAgent.closeRewardVideo(adParam);
                }
                break;
            case "plaqueVideo":
                if (baseIntersitialAgent != null) {
                    baseIntersitialAgent.closeInterstitialVideo(adParam);
                }
                break;
            default:
                adParam.setStatusLoadFail("", "Didn't find this type");
                break;
        }
    }

    /**
     * Drops the agent's cached ad object for this request's id. Native types such as natVideo,
     * natBanner and natPlaque all map to the message agent.
     */
    public void clearTimeOutAd(ADParam adParam) {
        LogUtil.i(TAG, "clear type " + adParam.getType());
        String type = adParam.getType();
        BaseAd baseAd = null;
        switch (type) {
            case "splash":
                baseAd = baseSplashAgent;
                break;
            case "plaqueVideo":
            case "plaque":
                baseAd = baseIntersitialAgent;
                break;
            case "video":
                baseAd = baseRewardVideoAgent;
                break;
            case "draw":
            case "msg":
            case "miniVideo":
            case "icon":
            case "natVideo":
            case "natBanner":
            case "natPlaque":
                baseAd = baseMsgAgent;
                break;
            case "banner":
                baseAd = baseBannerAgent;
                break;
            case "yuans":
                baseAd = baseMsgAgent;
                break;
            // An unknown type reports a failure and leaves baseAd null, so no removal happens.
            default:
                adParam.setStatusLoadFail("", "Didn't find this type");
                break;
        }
        if (baseAd != null) {
            baseAd.removeAdObjectById(adParam.getId());
        }
    }


    /**
     * Starts a cold-start splash load directly from app identifiers, without an ADParam.
     */
    public void openSplash(String appId, String platformName, String appName, String channel) {
        if (baseSplashAgent != null) {
            // Hands the init agent to the splash agent before loading, so the splash path sees the
            // same init state; without a splash agent only a debug log is written.
            baseSplashAgent.mBaseInitAgent = baseInitAgent;
            baseSplashAgent.coolLoadSplash(appId, platformName, appName, channel);
        } else {
            LogUtil.d(TAG, "冷启动开屏打开失败，baseSplash is null");
        }
    }


    /**
     * Returns null by default; a platform that supplies native ad data overrides it.
     */
    public NativeAdData getNativeAd(ADParam adParam) {
        return null;
    }

    public int getDelayLoadAdTime() {
        return delayLoadAdTime;
    }

    /**
     * Takes seconds, for example 5 makes each loadAD wait 5000 ms between checks.
     */
    public void setDelayLoadAdTime(int delayLoadAdTime) {
        this.delayLoadAdTime = delayLoadAdTime;
    }
}
