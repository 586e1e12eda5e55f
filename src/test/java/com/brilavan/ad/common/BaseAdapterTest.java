/*
 * Robolectric tests that pin down BaseAdapter's routing: the type string in an ADParam selects one
 * of the agent fields, loads wait while init is unfinished or a load delay is set, unknown types
 * mark the param as failed, and null agents are skipped quietly. setUp installs stub agents that
 * each append a label to the shared calls list, so every test asserts on the exact order and
 * content of that list. Delayed retries run on the main looper, which the tests advance explicitly
 * with ShadowLooper.
 */
package com.brilavan.ad.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.brilavan.ad.agent.BaseBannerAgent;
import com.brilavan.ad.agent.BaseInitAgent;
import com.brilavan.ad.agent.BaseIntersitialAgent;
import com.brilavan.ad.agent.BaseMsgAgent;
import com.brilavan.ad.agent.BaseRewardVideoAgent;
import com.brilavan.ad.agent.BaseSplashAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Robolectric supplies a working main Looper, so the adapter's delayed retries only run when a
 * test idles the main looper by a chosen amount of time.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseAdapterTest {

    /**
     * Holds every stub call in order; assertions compare whole lists, so any extra, missing or
     * reordered call fails the test.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * The openSplash and openBanner stubs compare against this exact instance and record true only
     * when the adapter passes it through unchanged.
     */
    private final ADContainer container = new ADContainer();

    private BaseAdapter adapter;

    private BaseInitAgent initAgent;

    /**
     * Captures mBaseInitAgent as seen inside coolLoadSplash, to prove the adapter assigned its
     * init agent before making that call.
     */
    private BaseInitAgent seenInitAgent;

    /**
     * Minimal concrete adapter with a fixed name and a checkAD that does nothing, so only
     * BaseAdapter's own routing is exercised.
     */
    static class Adapter extends BaseAdapter {
        @Override
        public String getName() {
            return "test";
        }

        @Override
        public void checkAD(ADParam adParam) {
        }
    }

    /**
     * Every param has id 1 and platform "test", so clearTimeOutAd always targets key 1 in
     * whichever agent the type selects.
     */
    private static ADParam param(String type) {
        return new ADParam(1, type, "test");
    }

    @Before
    public void setUp() {
        adapter = new Adapter();
        initAgent = new BaseInitAgent() {
            @Override
            public void initSdk(ADSourceParam adSourceParam, InitListener initListener) {
                calls.add("initSdk");
            }
        };
        // Starts as initialized so most tests see loads dispatched at once; individual tests set
        // it to false to exercise waiting.
        initAgent.isInitSuccess = true;
        adapter.baseInitAgent = initAgent;
        adapter.baseSplashAgent = new BaseSplashAgent() {
            public void loadSplash(ADParam p) { calls.add("loadSplash"); }
            public void openSplash(ADParam p, ADContainer c) { calls.add("openSplash" + (c == container)); }
            public void closeSplash() { calls.add("closeSplash"); }
            public void coolLoadSplash(String appId, String platformName, String appName, String channel) {
                // Read at call time, so it records whatever value the adapter set just before
                // invoking coolLoadSplash.
                seenInitAgent = mBaseInitAgent;
                calls.add("coolLoadSplash " + appId + " " + platformName + " " + appName + " " + channel);
            }
        };
        adapter.baseBannerAgent = new BaseBannerAgent() {
            public void loadBanner(ADParam p) { calls.add("loadBanner"); }
            public void openBanner(ADParam p, ADContainer c) { calls.add("openBanner" + (c == container)); }
            public void closeBanner(ADParam p) { calls.add("closeBanner"); }
        };
        adapter.baseMsgAgent = new BaseMsgAgent() {
            public void loadMsg(ADParam p) { calls.add("loadMsg"); }
            public void loadYuansMsg(ADParam p) { calls.add("loadYuansMsg"); }
            public void loadDraw(ADParam p) { calls.add("loadDraw"); }
            public void loadIcon(ADParam p) { calls.add("loadIcon"); }
            public void loadNatSplash(ADParam p) { calls.add("loadNatSplash"); }
        };
        adapter.baseRewardVideoAgent = new BaseRewardVideoAgent() {
            public void loadRewardVideo(ADParam p) { calls.add("loadRewardVideo"); }
            public void openRewardVideo(ADParam p) { calls.add("openRewardVideo"); }
            public void closeRewardVideo(ADParam p) { calls.add("closeRewardVideo"); }
        };
        adapter.baseIntersitialAgent = new BaseIntersitialAgent() {
            public void loadInterstitial(ADParam p) { calls.add("loadInterstitial"); }
            public void loadInterstitialVideo(ADParam p) { calls.add("loadInterstitialVideo"); }
            public void openInterstitial(ADParam p) { calls.add("openInterstitial"); }
            public void openInterstitialVideo(ADParam p) { calls.add("openInterstitialVideo"); }
            public void closeInterstitial(ADParam p) { calls.add("closeInterstitial"); }
            public void closeInterstitialVideo(ADParam p) { calls.add("closeInterstitialVideo"); }
        };
    }

    @Test
    public void loadAdSourceStartsInitOnlyWhileNotSucceeded() {
        // With init already successful, loadAdSource must not call initSdk; after the flag drops
        // to false, exactly one initSdk call appears.
        adapter.loadAdSource(new ADSourceParam());
        assertEquals(Arrays.asList(), calls);
        initAgent.isInitSuccess = false;
        adapter.loadAdSource(new ADSourceParam());
        assertEquals(Arrays.asList("initSdk"), calls);
    }

    @Test
    public void loadADHandsEachTypeToItsAgent() {
        // Eleven types in order; the expected list maps both icon and miniVideo to loadIcon, video
        // to loadRewardVideo and plaqueVideo to loadInterstitialVideo.
        for (String type : new String[]{"splash", "banner", "msg", "video", "plaqueVideo", "plaque",
                "yuans", "draw", "icon", "miniVideo", "natSplash"}) {
            adapter.loadAD(param(type));
        }
        assertEquals(Arrays.asList("loadSplash", "loadBanner", "loadMsg", "loadRewardVideo",
                "loadInterstitialVideo", "loadInterstitial", "loadYuansMsg", "loadDraw", "loadIcon",
                "loadIcon", "loadNatSplash"), calls);
    }

    @Test
    public void loadADRetriesEvery2sUntilInitSucceeds() {
        initAgent.isInitSuccess = false;
        // Trace: at 0 s init is false, so a retry is scheduled for 2 s; at 2 s it is still false,
        // so the next retry is set for 4 s.
        adapter.loadAD(param("banner"));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(Arrays.asList(), calls);
        initAgent.isInitSuccess = true;
        // At 3.999 s nothing has run yet; the final 1 ms reaches 4 s, and that retry sees true and
        // dispatches loadBanner.
        ShadowLooper.idleMainLooper(1999, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList(), calls);
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList("loadBanner"), calls);
    }

    @Test
    public void delayLoadAdTimeHoldsEveryLoadUntilSetBackTo0() {
        // A nonzero delay holds the video load through 6 s; once it is set back to 0, the pending
        // retry dispatches within the next 3 s.
        adapter.setDelayLoadAdTime(3);
        adapter.loadAD(param("video"));
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(Arrays.asList(), calls);
        adapter.setDelayLoadAdTime(0);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("loadRewardVideo"), calls);
    }

    @Test
    public void openADAndCloseADGoThroughTheAgents() {
        // Open and close use the same type mapping as load, with plaque going to the interstitial
        // agent; closeSplash takes no param.
        String[] types = {"splash", "plaque", "banner", "video", "plaqueVideo"};
        for (String type : types) {
            adapter.openAD(param(type), container);
        }
        for (String type : types) {
            adapter.closeAD(param(type));
        }
        assertEquals(Arrays.asList("openSplashtrue", "openInterstitial", "openBannertrue",
                "openRewardVideo", "openInterstitialVideo", "closeSplash", "closeInterstitial",
                "closeBanner", "closeRewardVideo", "closeInterstitialVideo"), calls);
    }

    @Test
    public void clearTimeOutAdRemovesOnlyFromTheAgentOfThatType() {
        adapter.baseBannerAgent.putAdObject(1, "banner ad");
        adapter.baseBannerAgent.putAdObject(2, "other banner ad");
        adapter.baseSplashAgent.putAdObject(1, "splash ad");
        // Only key 1 in the banner agent may go; key 2 and the splash agent's key 1 must stay, so
        // removal works by id within the type's own agent.
        adapter.clearTimeOutAd(param("banner"));
        assertNull(adapter.baseBannerAgent.getAdObject(1));
        assertNotNull(adapter.baseBannerAgent.getAdObject(2));
        assertNotNull(adapter.baseSplashAgent.getAdObject(1));
    }

    @Test
    public void openSplashHandsOverInitAgentThenColdLoads() {
        // The init agent must be handed to the splash agent before cold loading, and the four
        // strings are passed through unchanged and in order.
        adapter.openSplash("app", "platform", "name", "channel");
        assertSame(initAgent, seenInitAgent);
        assertEquals(Arrays.asList("coolLoadSplash app platform name channel"), calls);
    }

    @Test
    public void unknownTypeIsMarkedAsLoadFailure() {
        // Four separate params, so load, open, close and clearTimeOutAd must each set the failure
        // themselves, and no stub agent may be reached.
        ADParam[] params = {param("nope"), param("nope"), param("nope"), param("nope")};
        adapter.loadAD(params[0]);
        adapter.openAD(params[1], container);
        adapter.closeAD(params[2]);
        adapter.clearTimeOutAd(params[3]);
        for (ADParam p : params) {
            assertTrue(p.isLoadFail());
            assertEquals("Didn't find this type", p.getLoadFailMessage());
        }
        assertEquals(Arrays.asList(), calls);
    }

    @Test
    public void knownTypeWithoutAgentIsPassedOver() {
        // Fresh adapter with every agent field null: a known type throws nothing and is not marked
        // failed, unlike an unknown type, and openSplash is skipped as well.
        BaseAdapter empty = new Adapter();
        ADParam banner = param("banner");
        empty.loadAD(banner);
        empty.openAD(banner, container);
        empty.closeAD(banner);
        empty.clearTimeOutAd(banner);
        empty.openSplash("app", "platform", "name", "channel");
        assertFalse(banner.isLoadFail());
    }
}
