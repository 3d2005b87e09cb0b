package com.eltevel.heidonggame;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.adsdk.AdsManager;
import com.adsdk.Ads_admob;
import com.adsdk.Ads_facebook;
import com.adsdk.Ads_unity;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.unity3d.ads.UnityAds;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Date;

/**
 * The setup that the tests share. The project keeps its state in statics, which Robolectric keeps
 * from one test to the next, so each test starts from the state of a fresh process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected ActivityController<UnityPlayerActivity> controller;
    protected UnityPlayerActivity activity;

    @Before
    public void resetStatics() {
        UnityPlayerActivity.isVideo = 0;
        UnityPlayerActivity.isBannerShow = true;
        AdsManager.isRewardAdShowing = false;
        Ads_admob.isInit = false;
        Ads_admob.isAdEnabled = true;
        Ads_admob.adView = null;
        Ads_admob.isBannerLoaded = false;
        // Failure counts start at 1, not 0; the banner tests count from there.
        Ads_admob.bannerDTimes = 1;
        Ads_admob.bannerLoadFailedTimes = 1;
        Ads_facebook.isAdEnabled = true;
        Ads_facebook.adView = null;
        Ads_facebook.isBannerLoaded = false;
        Ads_facebook.bannerLoadFailedTimes = 1;
        Ads_facebook.isGameDestroyed = false;
        Ads_facebook.isIntertistReady_facebook = false;
        Ads_facebook.isRewardReady_facebook = false;
        Ads_unity.isAdEnabled = true;
        Ads_unity.unityAdsListener = null;
        Ads_unity.isUnityInerReady = false;
        Ads_unity.isUnityRewardReady = false;
        // The stub switches are statics too, so one test's noFill or ready placement would leak
        // into the next.
        MobileAds.noFill = false;
        AudienceNetworkAds.noFill = false;
        UnityAds.readyPlacements.clear();
    }

    /** Android launches the activity. */
    protected void launch() {
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
    }

    /** Launches, then runs the clock past the start of the three ad networks (0, 10 and 15 s). */
    protected void start() {
        launch();
        runFor(20);
    }

    protected static void runFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The game's call, and what it sets going now. */
    protected void buy(int code) {
        activity.buy(code);
        // idle() runs only what is due now; delayed loads and retries wait for runFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the last interstitial attempt back, as if the wall clock had run for that long. */
    protected static void lastInterstitialSecondsAgo(int seconds) {
        // runFor doesn't move the wall clock that the gap is measured on. For 31 this gives a date
        // 31000 ms before now.
        AdsManager.interAdShowData = new Date(new Date().getTime() - seconds * 1000L);
    }

    /** How many times Unity received "object.method" with "9", as the engine stand-in logs it. */
    protected static long unityGot(String message) {
        return ShadowLog.getLogsForTag(UnityPlayer.TAG).stream().filter(log -> log.msg.equals(message + "(9)")).count();
    }

    /** How many of the ads' log lines hold text. */
    protected static long logged(String text) {
        // Matches by substring, so a text also counts longer lines that contain it.
        return ShadowLog.getLogsForTag(AdsManager.TAG).stream().filter(log -> log.msg.contains(text)).count();
    }
}
