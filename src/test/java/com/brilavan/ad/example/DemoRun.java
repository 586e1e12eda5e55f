/*
 * Drives DemoAdapter end to end with log output sent to standard out: it covers SDK init, a banner
 * load, open, close and timeout clearing, a cold splash, and an unknown type.
 */
package com.brilavan.ad.example;

import com.brilavan.ad.common.ADContainer;
import com.brilavan.ad.common.ADParam;
import com.brilavan.ad.common.ADSourceParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Example, not a test: runs DemoAdapter under Robolectric and prints its log.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoRun {

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        DemoAdapter adapter = new DemoAdapter();
        adapter.loadAdSource(new ADSourceParam());

        ADParam banner = new ADParam(1, "banner", "demo");
        adapter.loadAD(banner);
        // Trace: init is posted for 1 s and the banner load, seeing init unfinished at 0 s,
        // retries at 2 s; idling 2 s runs both in that order, so the banner is loaded before it is
        // opened.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        adapter.openAD(banner, new ADContainer());
        adapter.closeAD(banner);
        adapter.clearTimeOutAd(banner);
        // Prints null, because clearTimeOutAd removed the object that loadBanner stored under id
        // 1.
        System.out.println("banner ad after clearTimeOutAd: " + adapter.baseBannerAgent.getAdObject(1));

        adapter.openSplash("demo-app-id", "demo", "Demo App", "demo-channel");

        // An unrecognized type sets the failure code and message on the param instead of reaching
        // any agent.
        ADParam unknown = new ADParam(2, "unknown", "demo");
        adapter.loadAD(unknown);
        System.out.println("unknown type: code '" + unknown.getLoadFailCode() + "', message '"
                + unknown.getLoadFailMessage() + "'");
    }
}
