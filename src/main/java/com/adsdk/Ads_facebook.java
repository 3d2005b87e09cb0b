/*
 * Drives the Audience Network banner, interstitial and rewarded video through static state shared
 * by callers and the SDK listeners. init builds the unit-ID lists and starts the SDK. Ten seconds
 * later it starts the first interstitial, rewarded and banner loads. Each listener then sets a
 * ready flag, and the get...Ready methods combine that flag with isAdEnabled. Interstitial and
 * rewarded loads each take the next unit from their list, and closing either ad starts the next
 * load, so ads chain one after another.
 */
package com.adsdk;

import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdExperienceType;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdExtendedListener;
import com.facebook.ads.RewardData;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.eltevel.heidonggame.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.EnumSet;

public class Ads_facebook {
    public static String TAG = AdsManager.TAG;
    
    //Banner
    public static AdView adView;
    /**
     * Set only by the banner listener's onAdLoaded and never cleared here, so once any banner load
     * succeeds getBannerAdReady stays true while ads are enabled.
     */
    public static boolean isBannerLoaded = false;
    /**
     * Starts at 1 and is raised before each retry, so it also serves as the retry-delay
     * multiplier; a successful load resets it to 1.
     */
    public static int bannerLoadFailedTimes = 1;
    public static int bannerDTimes = 1;


    /**
     * Taken from UnityPlayerActivity.activity in init, so every load and show method needs init to
     * have run first; showBanner and hideBanner do nothing while it is null.
     */
    private static UnityPlayerActivity activity;
    /**
     * Set once by destroy; nothing here sets it back to false.
     */
    public static boolean isGameDestroyed = false;

    //adInter
    private static InterstitialAd interstitial;
    /**
     * Sticky flag: set by getIntertistAdReady or onAdLoaded, and cleared only by the listener's
     * onError and onInterstitialDismissed.
     */
    public static boolean isIntertistReady_facebook = false;
    public static int interLoadFailedTimes = 1;
    public static int interDTimes = 1;

    //adVideo
    private static RewardedVideoAd rewardedVideoAd;
    public static boolean isRewardReady_facebook = false;
    /**
     * Set when the video plays to its end. It is read and then reset when the video is closed, to
     * choose between AdsManager.onADSuccess and onADFail.
     */
    public static boolean isAdRewarded = false;
    public static int videoLoadFailedTimes = 1;
    public static int videoDtimes = 1;

    /**
     * Unit IDs copied from Ads_adConfig by initADuint; the paired index names the next unit to
     * load and stops at the last entry.
     */
    public static ArrayList<String> videoAd;
    public static int videoAdIndex = 0;
    public static ArrayList<String> interAd;
    public static int interAdIndex = 0;

    public static boolean isNativeAdReady_facebook = false;

    public static boolean getBannerAdReady() {
        return isBannerLoaded && isAdEnabled;
    }

    public static boolean getIntertistAdReady() {
        // Copies the SDK's own loaded-and-not-invalidated state into the flag, so readiness is
        // reported even if onAdLoaded was not seen; a failed check does not clear the flag.
        if (interstitial != null && interstitial.isAdLoaded() && interstitial.isAdInvalidated() == false) {
            isIntertistReady_facebook = true;
        }
        return isIntertistReady_facebook && isAdEnabled;
    }

    public static boolean getRewardAdReady() {
        // Unlike the interstitial check, invalidation is not consulted here.
        if (rewardedVideoAd != null && rewardedVideoAd.isAdLoaded()) {
            isRewardReady_facebook = true;
        }
        return isRewardReady_facebook && isAdEnabled;
    }

    public static boolean getNativeAdReady() {
        return isNativeAdReady_facebook && isAdEnabled;
    }

    /**
     * When false, init returns early, the ready getters report no ad, and the interstitial and
     * rewarded show methods do nothing, whatever the load state.
     */
    public static boolean isAdEnabled = true;

    /**
     * Does nothing when ads are disabled. Otherwise the unit lists are built before the SDK is
     * initialized, and the interstitial, rewarded and banner loads wait 10 s after that.
     */
    public static void init() {
        if (isAdEnabled == false) {
            return;
        }
        activity = UnityPlayerActivity.activity;
        initADuint();
        AudienceNetworkAds.initialize(activity);
        //延迟10秒再加载广告
        new Handler().postDelayed(new Runnable() {
            public void run()
            {
                Log.i(TAG, "facebook init start");
                //初始化影片广告
                loadInterstitialAd();
                //初始化激励视频广告
                VideoAdInit();
                initBanner();
            }
        }, 10000);
    }

    public static void initBanner() {
        loadBanner();
    }

    public static void loadBanner() {
        if (adView == null) {
            // Only the first call creates and attaches the view, and retries reuse the same
            // AdView. If creation throws, nothing is loaded and no retry is scheduled, because no
            // listener was attached.
            try {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // Anchored bottom-centre over the activity's content and sized to its own content.
                params.gravity = Gravity.BOTTOM | Gravity.CENTER;

                adView = new AdView(activity, Ads_adConfig.bannerID_facebook, AdSize.BANNER_HEIGHT_50);
                activity.addContentView(adView, params);
            } catch (Exception e) {
                Log.e(TAG, e.toString());
                return;
            }
        }
        // The first loadAd has no listener; the second call attaches FBADListener for the retry
        // logic.
        adView.loadAd();
        adView.loadAd(
                adView.buildLoadAdConfig()
                        .withAdListener(new FBADListener())
                        .build());
        // The banner is left hidden after loading; showBanner makes it visible.
        adView.setBackgroundColor(0xffffff);
        adView.setAlpha(1.0f);
        adView.setVisibility(View.GONE);
    }

    public static void pause() {

    }
    public static void resume() {

    }
    /**
     * Releases the SDK objects. The interstitial and rewarded references are set to null so a
     * later load builds new ones, while adView keeps its reference.
     */
    public static void destroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (interstitial != null) {
            interstitial.destroy();
            interstitial = null;
        }
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
        isGameDestroyed = true;
    }

    /**
     * The visibility change is posted to the UI thread, so it takes effect after this call
     * returns, and only if a banner view was created.
     */
    public static void showBanner() {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adView != null) {
                    adView.setBackgroundColor(0xffffff);
                    adView.setAlpha(1.0f);
                    adView.setVisibility(View.VISIBLE);
                    Log.i(TAG, "facebook.banner is showing");
                }
            }
        });
    }
    public static void hideBanner() {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adView != null) {
                    adView.setVisibility(View.GONE);
                }
            }
        });
    }


    public static class FBADListener implements AdListener{
        @Override
        public void onError(Ad ad, AdError adError) {
            Log.i(TAG, "facebook.banner loadfailed :" + adError.getErrorMessage());
            // Worked delays: the first failure makes the count 2 and waits 30 s, then 45 s, then
            // 60 s; the fourth failure makes it 5 and schedules nothing, so at most three retries
            // follow the first load.
            bannerLoadFailedTimes += 1;
            if (bannerLoadFailedTimes <= 4) {
                // Neither scheduled nor run after destroy() has run, so a destroyed game never has
                // loadBanner called on it again from here.
                if (Ads_facebook.isGameDestroyed == false) {
                    new Handler().postDelayed(new Runnable() {
                        public void run()
                        {
                            if (Ads_facebook.isGameDestroyed == false) {
                                loadBanner();
                            }
                        }
                    }, bannerLoadFailedTimes * 15000);
                }
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            isBannerLoaded = true;
            bannerLoadFailedTimes = 1;
            Log.i(TAG, "facebook.banner loaded ok");
        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    }

    /********************************************************************************************
     * 初始化广告位
     * ********************************************************************************************/
    public static void initADuint()
    {
        // New lists are built on each call, so running init again restarts both rotations from the
        // first unit.
        interAdIndex = 0;
        videoAdIndex = 0;
        interAd = new ArrayList<String>();
        videoAd = new ArrayList<String>();
        interAd.clear();
        videoAd.clear();
        for(int i = 0;i < Ads_adConfig.interstitialID_facebook.length;i++)
            interAd.add(Ads_adConfig.interstitialID_facebook[i]);
        for(int i = 0;i < Ads_adConfig.rewardedID_facebook.length;i++)
            videoAd.add(Ads_adConfig.rewardedID_facebook[i]);
    }
    /********************************************************************************************
     * 获取当前广告位标识
     * ********************************************************************************************/
    public static String getCurAdUnit(int adType)
    {
        // adType 0 selects the interstitial list, 1 the rewarded list, and any other value yields
        // an empty string. The lists must already be built and non-empty, or get throws.
        if(adType == 0)
        {
            return interAd.get(interAdIndex);
        }
        else if(adType == 1)
        {
            return videoAd.get(videoAdIndex);
        }
        return "";
    }
    /**************************************************************************************************
     * 影片广告初始化
     * ***************************************************************************************************/
    public static void loadInterstitialAd()
    {
        // The previous interstitial is destroyed before the new one replaces it, so only one
        // instance is held at a time.
        if (interstitial != null)
            interstitial.destroy();
        interstitial = new InterstitialAd(activity, getCurAdUnit(0));

        InterstitialAdExtendedListener listener = new InterListener();
        InterstitialAd.InterstitialLoadAdConfig interstitialAdLoadConfig = interstitial.buildLoadAdConfig()
                .withAdListener(listener)
                .withCacheFlags(EnumSet.of(CacheFlag.VIDEO))
                .withRewardData(new RewardData(Ads_adConfig.your_user_id, Ads_adConfig.your_reward, 10))
                .build();
        interstitial.loadAd(interstitialAdLoadConfig);
        // The index advances after the load starts and is then clamped. With three IDs the loads
        // use units 0, 1, 2, 2, 2 and so on, so the last unit repeats once the list is used up.
        interAdIndex += 1;
        if(interAdIndex >= Ads_adConfig.interstitialID_facebook.length)
        {
            interAdIndex = Ads_adConfig.interstitialID_facebook.length - 1;
        }
    }
    public static class InterListener implements InterstitialAdExtendedListener {
        @Override
        public void onError(Ad ad, AdError adError) {
            // A failed load starts no new load here; the next attempt comes only from a dismissal
            // or another loadInterstitialAd call.
            isIntertistReady_facebook = false;
            Log.e(TAG, "facebook Interstitial load failed adError = " + adError.getErrorMessage());
        }

        @Override
        public void onAdLoaded(Ad ad) {
            isIntertistReady_facebook = true;
            Log.e(TAG, "facebook Interstitial onAdLoaded");
            interLoadFailedTimes = 1;
        }

        @Override
        public void onAdClicked(Ad ad) {
            Log.e(TAG, "facebook Interstitial onAdClicked");
        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            // The flag is cleared before reloading so getIntertistAdReady does not report the ad
            // just shown; the new load moves on to the next unit.
            isIntertistReady_facebook = false;
            loadInterstitialAd();
        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {

        }

        @Override
        public void onRewardedAdCompleted() {

        }

        @Override
        public void onRewardedAdServerSucceeded() {

        }

        @Override
        public void onRewardedAdServerFailed() {

        }

        @Override
        public void onInterstitialActivityDestroyed() {
        }
    }
    /**
     * Checks the SDK state directly rather than the cached flag, so the result can differ from
     * getIntertistAdReady.
     */
    public static boolean showInterstitial() {
        if (isAdEnabled == false) {
            return false;
        }
        if (interstitial != null && interstitial.isAdLoaded() && interstitial.isAdInvalidated() == false) {
            Log.e(TAG, "facebook Interstitial is showing");
            interstitial.show();
            return true;
        }
        return false;
    }

    public static void VideoAdInit(){
        ViedoAdLoad();
    }
    public static void ViedoAdLoad(){
        // The old rewarded ad is released before the next unit replaces it.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
        rewardedVideoAd = new RewardedVideoAd(activity, getCurAdUnit(1));

        RewardedVideoAdListener listener = new FBRewardListener();
        RewardedVideoAd.RewardedVideoLoadAdConfig video = rewardedVideoAd.buildLoadAdConfig()
                                .withAdListener(listener)
                                .withFailOnCacheFailureEnabled(true)
                                .withRewardData(new RewardData(Ads_adConfig.your_user_id, Ads_adConfig.your_reward, 10))
                                .withAdExperience(AdExperienceType.AD_EXPERIENCE_TYPE_REWARDED)
                                .build();
        rewardedVideoAd.loadAd(video);
        // Same clamp as for the interstitial: the index stops at the last rewarded unit.
        videoAdIndex += 1;
        if(videoAdIndex >= Ads_adConfig.rewardedID_facebook.length)
        {
            videoAdIndex = Ads_adConfig.rewardedID_facebook.length - 1;
        }
    }
    public static class FBRewardListener implements RewardedVideoAdListener{
        @Override
        public void onError(Ad ad, AdError adError) {
            // An error neither clears the ready flag nor starts another load.
            Log.e(TAG, "facebook reward adError = " + adError.getErrorMessage());
        }

        @Override
        public void onAdLoaded(Ad ad) {
            isRewardReady_facebook = true;
            videoLoadFailedTimes = 1;
        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }

        @Override
        public void onRewardedVideoCompleted() {
            isAdRewarded = true;
        }

        /**
         * Each close reports exactly one outcome to AdsManager. The reward flag is reset before
         * the reload, so the next video starts unrewarded.
         */
        @Override
        public void onRewardedVideoClosed() {
            if (isAdRewarded){
                AdsManager.onADSuccess();
            }
            else{
               AdsManager.onADFail();
            }
            isAdRewarded = false;
            ViedoAdLoad();
            // Cleared after the next load has started; that load's onAdLoaded sets it again.
            isRewardReady_facebook = false;
        }
    }
    /**
     * Needs a prior ViedoAdLoad, and shows whatever ad the SDK holds without checking readiness.
     */
    public static void VideoAdShow(){
        if (isAdEnabled == false) {
            return;
        }
        rewardedVideoAd.show();
    }

}
