package com.eltevel.heidonggame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.adsdk.AdsManager;
import com.adsdk.Ads_admob;
import com.adsdk.Ads_facebook;
import com.adsdk.Ads_unity;
import com.facebook.ads.AudienceNetworkAds;

import org.junit.Test;

public class UnityPlayerActivityTest extends GameTestBase {
    @Test
    public void launchHostsThePlayerAndStartsTheNetworksAtZeroTenAndFifteenSeconds() {
        launch();
        assertEquals("com.eltevel.heidonggame", activity.getPackageName());
        assertSame(activity.mUnityPlayer, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertSame(activity, UnityPlayerActivity.activity);
        assertSame(activity, UnityPlayerActivity.inist);
        runFor(9);
        assertTrue(Ads_admob.isInit);
        assertTrue(Ads_admob.getIntertistAdReady() && Ads_admob.getRewardAdReady() && Ads_admob.getBannerAdReady());
        assertFalse(Ads_facebook.getBannerAdReady());
        runFor(2);
        assertTrue(Ads_facebook.getIntertistAdReady() && Ads_facebook.getRewardAdReady() && Ads_facebook.getBannerAdReady());
        assertNull(Ads_unity.unityAdsListener);
        runFor(5);
        assertNotNull(Ads_unity.unityAdsListener);
    }

    @Test
    public void buyThreeShowsALoadedBannerOnceAndHideBannerHidesIt() {
        start();
        buy(3);
        View banner = AdsManager.bannerPublisher == 0 ? Ads_admob.adView : Ads_facebook.adView;
        assertEquals(View.VISIBLE, banner.getVisibility());
        AdsManager.hideBanner();
        assertEquals(View.GONE, banner.getVisibility());
        buy(3);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void afterDestroyAFailedFacebookBannerLoadIsNotRetried() {
        AudienceNetworkAds.noFill = true;
        launch();
        controller.pause().stop().destroy();
        runFor(300);
        // One failure (the count starts at 1), and no retry after it.
        assertEquals(2, Ads_facebook.bannerLoadFailedTimes);
    }
}
