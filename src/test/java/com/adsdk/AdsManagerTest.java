/*
 * Drives the ad code through the activity's buy codes and checks, by counting log lines and Unity
 * messages, which network serves each ad, how often interstitials are tried, how failed banners
 * are retried and how Facebook's unit index moves. Most tests call start() so all three networks
 * are up, then switch a network off or to no fill through static flags before buying. Two clocks
 * matter: runFor advances the looper, while lastInterstitialSecondsAgo fakes the wall clock.
 */
package com.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eltevel.heidonggame.GameTestBase;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class AdsManagerTest extends GameTestBase {
    @Test
    public void interstitialShowsOnFacebookFirstAndReloadsWhenDismissed() {
        start();
        // Captured after start; dismissing the ad is expected to reload Facebook's interstitial,
        // moving this index one unit on, and the stub fills that reload when the looper idles.
        int unit = Ads_facebook.interAdIndex;
        lastInterstitialSecondsAgo(31);
        buy(4);
        assertEquals(1, logged("facebook Interstitial is showing"));
        assertEquals(0, logged("The inter ad was shown."));
        assertEquals(unit + 1, Ads_facebook.interAdIndex);
        assertTrue(Ads_facebook.getIntertistAdReady());
    }

    @Test
    public void interstitialsAreTriedAtMostOnceInThirtySecondsOfWallClock() {
        start();
        buy(4);
        // At 29 s the gap still blocks the request and at exactly 30 s it does not, yet only one
        // of the buys after that gets a try, as the final count of one shows.
        lastInterstitialSecondsAgo(29);
        buy(100);
        assertEquals(0, logged("try to showInterstitial"));
        lastInterstitialSecondsAgo(30);
        buy(100);
        buy(4);
        assertEquals(1, logged("try to showInterstitial"));
    }

    @Test
    public void interstitialFallsThroughToAdmobThenUnityAndReloadsTheNetworksNotReady() {
        AudienceNetworkAds.noFill = true;
        UnityAds.readyPlacements.add(Ads_adConfig.interstitialID_unity);
        start();
        int unit = Ads_facebook.interAdIndex;
        lastInterstitialSecondsAgo(31);
        buy(4);
        assertEquals(1, logged("The inter ad was shown."));
        // Facebook had no fill, so this buy reloads it, and the reload moves its unit index one
        // on.
        assertEquals(unit + 1, Ads_facebook.interAdIndex);

        // With AdMob off and Facebook still unfilled, the second try has to reach Unity's ready
        // interstitial placement.
        Ads_admob.isAdEnabled = false;
        lastInterstitialSecondsAgo(31);
        buy(4);
        assertEquals(1, logged("admob inter reload"));
        assertTrue(logged("onUnityAdsStart :" + Ads_adConfig.interstitialID_unity) > 0);
        assertEquals(0, logged("facebook Interstitial is showing"));
    }

    @Test
    public void rewardedVideoRewardsThroughAdmobFirst() {
        start();
        buy(6);
        assertEquals(1, logged("Admob video onUserEarnedReward"));
        assertEquals(1, unityGot("Player.AirDropBigger"));
    }

    @Test
    public void withNoVideoOnAnyNetworkTheRewardComesAtOnce() {
        start();
        Ads_admob.isAdEnabled = false;
        Ads_facebook.isAdEnabled = false;
        // The reset leaves Unity with no ready placement, so with the other two off there is no
        // video and the reward is sent at once.
        buy(14);
        assertEquals(1, unityGot("Canvas.RangeWardGet"));
    }

    @Test
    public void facebookRewardsOnlyAVideoCompletedBeforeItClosed() {
        MobileAds.noFill = true;
        start();
        buy(7);
        assertEquals(1, unityGot("Player.AirDropMoreScore"));
        // A close that follows no completion must add nothing to the reward already given.
        new Ads_facebook.FBRewardListener().onRewardedVideoClosed();
        assertEquals(1, unityGot("Player.AirDropMoreScore"));
    }

    @Test
    public void unityRewardsOnlyACompletedRewardedPlacement() {
        MobileAds.noFill = true;
        AudienceNetworkAds.noFill = true;
        UnityAds.readyPlacements.add(Ads_adConfig.rewardedID_unity);
        start();
        buy(8);
        long rewards = unityGot("Player.AirDropMoreSpeed");
        assertTrue(rewards > 0);
        IUnityAdsListener listener = Ads_unity.unityAdsListener;
        // Neither a skipped rewarded placement nor a completed interstitial placement may add a
        // reward.
        listener.onUnityAdsFinish(Ads_adConfig.rewardedID_unity, UnityAds.FinishState.SKIPPED);
        listener.onUnityAdsFinish(Ads_adConfig.interstitialID_unity, UnityAds.FinishState.COMPLETED);
        assertEquals(rewards, unityGot("Player.AirDropMoreSpeed"));
    }

    @Test
    public void failedBannersRetryAdmobEvery15Then45Then150SecondsAndFacebookThreeTimes() {
        MobileAds.noFill = true;
        AudienceNetworkAds.noFill = true;
        launch();
        List<Integer> admobFailures = new ArrayList<>();
        List<Integer> facebookFailures = new ArrayList<>();
        // Expected AdMob gaps: 15 s up to 75, then 45 s up to 345, then 150 s (495, 645).
        int admobCount = Ads_admob.bannerLoadFailedTimes;
        int facebookCount = Ads_facebook.bannerLoadFailedTimes;
        // Stepping one looper second at a time records the second in which each counter changed.
        for (int second = 1; second <= 700; second++) {
            runFor(1);
            if (Ads_admob.bannerLoadFailedTimes != admobCount) admobFailures.add(second);
            if (Ads_facebook.bannerLoadFailedTimes != facebookCount) facebookFailures.add(second);
            admobCount = Ads_admob.bannerLoadFailedTimes;
            facebookCount = Ads_facebook.bannerLoadFailedTimes;
        }
        // AdMob's first failure comes at launch, Facebook's when it starts at 10 s.
        assertEquals(List.of(15, 30, 45, 60, 75, 120, 165, 210, 255, 300, 345, 495, 645), admobFailures);
        // Facebook's gaps run 30, 45 and 60 s, then stop, so no failure comes after 145 s.
        assertEquals(List.of(10, 40, 85, 145), facebookFailures);
    }

    @Test
    public void facebookUnitListsAdvanceThenStayOnTheLast() {
        start();
        assertEquals(1, Ads_facebook.interAdIndex);
        assertEquals(1, Ads_facebook.videoAdIndex);
        // Thirty loads outrun both lists, so each index has to stop at the last entry.
        for (int load = 0; load < 30; load++) {
            Ads_facebook.loadInterstitialAd();
            Ads_facebook.ViedoAdLoad();
        }
        assertEquals(Ads_adConfig.interstitialID_facebook.length - 1, Ads_facebook.interAdIndex);
        assertEquals(Ads_adConfig.rewardedID_facebook.length - 1, Ads_facebook.videoAdIndex);
    }
}
