package com.eltevel.heidonggame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.adsdk.Ads_admob;
import com.adsdk.Ads_facebook;
import com.adsdk.Ads_unity;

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
        assertTrue(Ads_admob.getIntertistAdReady() && Ads_admob.getRewardAdReady());
        assertFalse(Ads_facebook.getRewardAdReady());
        runFor(2);
        assertTrue(Ads_facebook.getIntertistAdReady() && Ads_facebook.getRewardAdReady());
        assertNull(Ads_unity.unityAdsListener);
        runFor(5);
        assertNotNull(Ads_unity.unityAdsListener);
    }
}
