/*
 * Checks the activity that hosts the Unity player: what launch sets up and when each ad network
 * comes up, how lifecycle, memory and input calls reach the ad views and the player, the banner
 * and exit flows, the buy codes that reward the game directly, and the ad state the game can
 * query. Evidence comes from ShadowLog: the ads' tag for ad-side calls, and UnityPlayer.TAG, where
 * the player logs each call it receives. A buy needs launch() first, and start() where the
 * networks must already be up.
 */
package com.eltevel.heidonggame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.Process;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.adsdk.AdsManager;
import com.adsdk.Ads_admob;
import com.adsdk.Ads_facebook;
import com.adsdk.Ads_unity;
import com.facebook.ads.AudienceNetworkAds;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.HashSet;
import java.util.Set;

public class UnityPlayerActivityTest extends GameTestBase {
    @Test
    public void launchHostsThePlayerAndStartsTheNetworksAtZeroTenAndFifteenSeconds() {
        launch();
        assertEquals("com.eltevel.heidonggame", activity.getPackageName());
        // The player's view has to be the first child of the content view.
        assertSame(activity.mUnityPlayer, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertSame(activity, UnityPlayerActivity.activity);
        assertSame(activity, UnityPlayerActivity.inist);
        // At 9 s only AdMob has started, so its three formats are ready while Facebook's banner is
        // not.
        runFor(9);
        assertTrue(Ads_admob.isInit);
        assertTrue(Ads_admob.getIntertistAdReady() && Ads_admob.getRewardAdReady() && Ads_admob.getBannerAdReady());
        assertFalse(Ads_facebook.getBannerAdReady());
        // At 11 s Facebook's formats are ready too, but Unity waits until 15 s, so its listener is
        // still unset.
        runFor(2);
        assertTrue(Ads_facebook.getIntertistAdReady() && Ads_facebook.getRewardAdReady() && Ads_facebook.getBannerAdReady());
        assertNull(Ads_unity.unityAdsListener);
        runFor(5);
        assertNotNull(Ads_unity.unityAdsListener);
    }

    @Test
    public void lifecycleAndInputReachTheAdsAndThePlayer() {
        start();
        // This pause and the one in teardown give the two adview.pause lines counted below, and
        // this resume gives the only adview.resume, so the resume during launch logs none.
        controller.pause().resume();
        controller.newIntent(new Intent("deep-link"));
        activity.onLowMemory();
        // Low memory and a critical trim each reach the player as lowMemory, giving the count of
        // two.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onConfigurationChanged(new Configuration());
        activity.onWindowFocusChanged(false);
        // Key down, key up, the multiple-character key event, the touch and the mouse scroll make
        // the five injectEvent lines expected below.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        activity.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        MotionEvent scroll = MotionEvent.obtain(0, 0, MotionEvent.ACTION_SCROLL, 1, 1, 0);
        scroll.setSource(InputDevice.SOURCE_MOUSE);
        activity.dispatchGenericMotionEvent(scroll);
        controller.pause().stop().destroy();
        assertEquals(2, logged("adview.pause"));
        assertEquals(1, logged("adview.resume"));
        assertEquals(5, ShadowLog.getLogsForTag(UnityPlayer.TAG).stream().filter(log -> log.msg.startsWith("injectEvent")).count());
        assertEquals(2, ShadowLog.getLogsForTag(UnityPlayer.TAG).stream().filter(log -> log.msg.equals("lowMemory")).count());
        Set<String> calls = new HashSet<>();
        // The first word of each player message is the name of the call.
        ShadowLog.getLogsForTag(UnityPlayer.TAG).forEach(log -> calls.add(log.msg.split(" ")[0]));
        assertTrue(calls.containsAll(Set.of("pause", "resume", "newIntent", "configurationChanged", "windowFocusChanged", "destroy")));

        // Unloading must send the task to the back, and quitting must kill the process.
        activity.onUnityPlayerUnloaded();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        activity.onUnityPlayerQuitted();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void buyThreeShowsALoadedBannerOnceAndHideBannerHidesIt() {
        start();
        buy(3);
        // A publisher of 0 picks AdMob's banner view, any other value Facebook's.
        View banner = AdsManager.bannerPublisher == 0 ? Ads_admob.adView : Ads_facebook.adView;
        assertEquals(View.VISIBLE, banner.getVisibility());
        AdsManager.hideBanner();
        assertEquals(View.GONE, banner.getVisibility());
        // A second buy(3) after hiding must leave the banner hidden.
        buy(3);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void afterDestroyAFailedFacebookBannerLoadIsNotRetried() {
        AudienceNetworkAds.noFill = true;
        launch();
        // The delayed network starts still run within the 300 s after destroy, so Facebook's
        // banner load fails once.
        controller.pause().stop().destroy();
        runFor(300);
        // One failure (the count starts at 1), and no retry after it.
        assertEquals(2, Ads_facebook.bannerLoadFailedTimes);
    }

    @Test
    public void exitAsksAndNoKeepsTheGame() {
        launch();
        // Code 5 opens the exit dialog, and its negative button must close it without finishing
        // the activity.
        buy(5);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit", shadowOf(dialog).getTitle());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void directRewardsAndARelifeAfterAnInterstitialTry() {
        launch();
        // These codes need no ad network: each expected message, including one interstitial gap
        // check, must appear exactly once.
        buy(9);
        buy(10);
        buy(11);
        assertEquals(1, unityGot("Canvas.QianDaoQueren"));
        assertEquals(1, unityGot("Canvas.TimeDownGiftGet"));
        assertEquals(1, logged("last Inter Ad show passed secend"));
        assertEquals(1, unityGot("GameManner.SpeedModelRelife"));
    }

    @Test
    public void videoOfTwelveSkipsTheNextInterstitialRequestOnce() {
        start();
        // After this video the next interstitial request is skipped even 31 s on, and only the
        // following buy(4) tries.
        buy(12);
        assertEquals(1, unityGot("GameManner.RangeWardGet"));
        lastInterstitialSecondsAgo(31);
        buy(100);
        assertEquals(0, logged("last Inter Ad show passed secend"));
        buy(4);
        assertEquals(1, logged("try to showInterstitial"));
    }

    @Test
    public void adStateForTheGame() throws Exception {
        start();
        assertEquals(1, AdsManager.isIntertistAdReady());
        assertEquals(1, logged("IntertistAd is Ready"));
        assertEquals(1, AdsManager.isRewardAdReady());
        assertEquals(1, logged("RewardAd is Ready"));
        assertFalse(AdsManager.isRewardAdShowing());
        buy(6);
        // The AdMob stub dismisses at once, yet the flag stays set 59 s after the video and is
        // clear at 61 s.
        runFor(59);
        assertTrue(AdsManager.isRewardAdShowing());
        runFor(2);
        assertFalse(AdsManager.isRewardAdShowing());

        ShadowLog.clear();
        // Each of the thirteen static methods must send a different message, hence thirteen
        // distinct lines.
        for (int n = 1; n <= 13; n++) {
            UnityPlayerActivity.class.getMethod("buyballsuccess" + n).invoke(null);
        }
        assertEquals(13, ShadowLog.getLogsForTag(UnityPlayer.TAG).stream().map(log -> log.msg).distinct().count());
    }
}
