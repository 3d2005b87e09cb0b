/*
 * Plays Unity Ads interstitial and rewarded placements and tracks in static flags whether each
 * placement is ready. init registers a listener and starts the SDK with test mode off.
 * onUnityAdsReady then marks the matching placement ready, and a show starting, finishing or
 * failing, or any error, clears both flags. Only the rewarded placement reports back: a completed
 * show calls AdsManager.onADSuccess, and a skipped one calls onADFail. The show listener and the
 * registered listener's finish callback both apply these rules.
 */
package com.adsdk;

import android.util.Log;
import android.view.View;

import com.eltevel.heidonggame.UnityPlayerActivity;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class Ads_unity {
    public static String TAG = AdsManager.TAG;
    public static View adView;
    public static boolean debugMode = false;
    public static String deviceID = "YOUR_TEST_DEVICE_ID";

    private static UnityPlayerActivity activity;

    public static UnityAdsListener unityAdsListener = null;
    public static UnityAdsShowListener unityAdsShowListener = null;
    /**
     * Both flags are cleared together, so after one placement plays the other counts as not ready
     * until the SDK signals it again.
     */
    public static boolean isUnityInerReady = false;
    public static boolean isUnityRewardReady = false;

	public static boolean getIntertistAdReady() {
        return isUnityInerReady && isAdEnabled;
    }
    public static boolean getRewardAdReady() {
        return isUnityRewardReady && isAdEnabled;
    }
    /**
     * When false, init skips SDK setup, both ready getters return false, and both show methods
     * return false without calling the SDK.
     */
    public static boolean isAdEnabled = true;
    public static void init() {
        if (isAdEnabled == false) {
            return;
        }
        activity = UnityPlayerActivity.activity;
        unityAdsListener = new UnityAdsListener();
        UnityAds.addListener(unityAdsListener);
        // The SDK gets the application context, but each show uses the activity stored here, so
        // init must come before any show.
        UnityAds.initialize(activity.getApplicationContext(), Ads_adConfig.gameID_unity, false);
        Log.e(TAG, "unity init");
    }
    
    /**
     * Returns true whenever ads are enabled, even if the placement was never reported ready;
     * callers that need readiness must check getIntertistAdReady first.
     */
    public static boolean showInterstitial() {
        if (isAdEnabled == false) {
            return false;
        }
        UnityAds.show(activity, Ads_adConfig.interstitialID_unity , unityAdsShowListener);
        return true;
    }
    public static boolean VideoAdShow() {
        if (isAdEnabled == false) {
            return false;
        }
        UnityAds.show(activity, Ads_adConfig.rewardedID_unity , unityAdsShowListener);
        return true;
    }

    public static class UnityAdsShowListener implements IUnityAdsShowListener {
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            isUnityInerReady = false;
            isUnityRewardReady = false;
            // Only the rewarded placement reports a failure; an interstitial failure just clears
            // the flags.
            if (placementId.equals(Ads_adConfig.rewardedID_unity)) {
                AdsManager.onADFail();
            }
        }
        @Override
        public void onUnityAdsShowStart(String placementId) {
            Log.e(TAG, "UnityAdsShowListener : onUnityAdsShowStart + " + placementId);
        }
        @Override
        public void onUnityAdsShowClick(String placementId) {

        }
        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState finishState) {
            Log.e(TAG, "UnityAdsShowListener onUnityAdsShowComplete +" + placementId);
            isUnityInerReady = false;
            isUnityRewardReady = false;
            // A completed rewarded show grants the reward and a skipped one does not; other states
            // report nothing, and interstitial placements never report.
            if(finishState == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                Log.e(TAG, "unity ad zoneId = " + placementId + " rewardncentivizedPlacementId = " + placementId);
                if (placementId.equals(Ads_adConfig.rewardedID_unity)) {
                    AdsManager.onADSuccess();
                }
            }
            else if (finishState == UnityAds.UnityAdsShowCompletionState.SKIPPED){
                if (placementId.equals(Ads_adConfig.rewardedID_unity)) {
                    AdsManager.onADFail();
                }
            }
        }
    }
    
    private static class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String placementId) {
            Log.e(TAG, "isUnityInerReady & isUnityRewardReady = false");
            // Placement IDs are compared with equals, so an ID matching neither configured
            // placement changes no flag.
            if (placementId.equals(Ads_adConfig.interstitialID_unity)) {
                Log.e(TAG, "unity ad intertist " + placementId + " loaded");
                isUnityInerReady = true;
            } else if (placementId.equals(Ads_adConfig.rewardedID_unity)) {
                Log.e(TAG, "unity rewarded ad " + placementId + " loaded");
                isUnityRewardReady = true;
            }
        }
        @Override
        public void onUnityAdsStart(String placementId) {
            Log.e(TAG, "onUnityAdsStart :" + placementId);
            isUnityInerReady = false;
            isUnityRewardReady = false;
            Log.e(TAG, "isUnityInerReady & isUnityRewardReady = false");
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            Log.e(TAG, "onUnityAdsFinish : " + placementId);
            // Same outcome rules as the show listener's completion callback, driven here by the
            // finish state this listener receives.
            if (finishState == UnityAds.FinishState.COMPLETED) {
                Log.e(TAG, "unity ad zoneId = " + placementId + " incentivizedPlacementId = " + placementId);
                if (placementId.equals(Ads_adConfig.rewardedID_unity)) {
                    AdsManager.onADSuccess();
                }
            }
            else if (finishState == UnityAds.FinishState.SKIPPED ) {
                if (placementId.equals(Ads_adConfig.rewardedID_unity)) {
                    AdsManager.onADFail();
                }
            }
        }
        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            isUnityInerReady = false;
            isUnityRewardReady = false;
            Log.e(TAG, "isUnityInerReady & isUnityRewardReady = false");
            Log.e(TAG, "unity ad error :" + error + "-" + message);
        }
    }
}
