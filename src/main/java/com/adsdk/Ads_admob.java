/*
 * Wraps the Google Mobile Ads SDK for one activity: a bottom banner, one interstitial and one
 * rewarded ad, each held in a static field with a ready flag. admob_init_oncreate must run first.
 * It captures the activity, copies unit IDs from Ads_adConfig and starts MobileAds, and the
 * completion callback calls init to start all three loads. The get*Ready methods combine each flag
 * with isAdEnabled, and AdsManager uses them to choose a network. Full-screen callbacks reload an
 * ad after it is dismissed, and an earned reward reaches AdsManager.onADSuccess.
 */
package com.adsdk;

import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.eltevel.heidonggame.UnityPlayerActivity;

import java.util.ArrayList;

public class Ads_admob{
    /**
     * Positions in interAd and videoAd that getCurAdUnit reads; initADuint resets both to 0.
     */
    public static int interAdIndex = 0;
    public static ArrayList<String> interAd;

    public static int videoAdIndex = 0;
    public static ArrayList<String> videoAd;

    /**
     * Set only by the MobileAds completion callback, and used to keep init from running twice.
     */
    public static boolean isInit = false;//admob初始化开关

    //广告开关
    public static boolean isADloaded = false;//普通视屏广告开关
    public static boolean isNativeAdReady_admob = false;//原生广告开关
    public static boolean isBannerLoaded = false;//banner广告状态开关
    public static boolean isIntertistReady_admob = false;//插屏广告状态开关
    public static  boolean isRewardReady_admob = false;//普通视屏广告开关
    public static boolean isAdRewarded = false;//广告reward奖励开关


    /**
     * Master switch: while it is false every getter reports not ready, and admob_init_oncreate,
     * init, the show and hide methods and showInterstitial return early.
     */
    public static boolean isAdEnabled = true;//广告总开关
    public static String deviceID = "YOUR_TEST_DEVICE_ID";
    public static boolean debugMode = false;

    public static String TAG = AdsManager.TAG;
    /**
     * Captured when the class loads and refreshed in admob_init_oncreate. Every load, show and
     * view call uses it, so it must be set before any of them run.
     */
    private static UnityPlayerActivity activity = UnityPlayerActivity.activity;


    public static boolean getBannerAdReady(){
        if(isBannerLoaded && isAdEnabled){ return true; } else {return  false;}
    }

    public static boolean getIntertistAdReady(){
        if(isIntertistReady_admob && isAdEnabled){return true;}else {return false;}
    }

    public static boolean getNativeAdReady(){
        if(isNativeAdReady_admob && isAdEnabled){return true;}else {return false;}
    }

    /**
     * Needs both the ad object and isADloaded, and ViedoAdLoad clears both before each load.
     */
    public static boolean getRewardAdReady(){
        if(rewardedAd != null && isADloaded && isAdEnabled){return true;}else {return false;}
    }

    /**
     * initADuint runs on every call, even after isInit is set, and resets both unit indexes.
     * isInit is set only in the completion callback, so two calls before it arrives both start
     * MobileAds, but the guard inside the callback lets only the first completion run init.
     */
    public static void admob_init_oncreate() {
        if(!isAdEnabled)return;
        activity = UnityPlayerActivity.activity;
        initADuint();
        if (isInit) return;
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                if(!isInit){
                    Log.e(TAG,"Admob MobileAds initialize ok");
                    init();
                }
                isInit = true;
            }
        });
    }

    public static void initADuint(){
        interAdIndex = 0;
        videoAdIndex = 0;
        int i = 0;
        interAd = new ArrayList<String>();
        videoAd = new ArrayList<String>();
        interAd.clear();
        videoAd.clear();
        for(i = 0; i < Ads_adConfig.interstitialID_admob.length; i++){
            interAd.add(Ads_adConfig.interstitialID_admob[i]);
        }
        for(i = 0; i < Ads_adConfig.rewardedID_admob.length; i++){
            videoAd.add(Ads_adConfig.rewardedID_admob[i]);
        }
    }
    //广告获取
    public static String getCurAdUnit(int index){
        // Selector 0 reads the interstitial list, 1 reads the rewarded list, and any other value
        // gives an empty string. An index past the end of a list makes ArrayList throw
        // IndexOutOfBoundsException.
        if(index == 0){
            return interAd.get(interAdIndex);
        } else if(index == 1){
            return videoAd.get(videoAdIndex);
        }else{
            return  "";
        }
    }

    /**
     * Starts all three formats; it is reached from the MobileAds completion callback.
     */
    public static void init() {
        if (!isAdEnabled) return;
        //开始插屏广告
        InterstitialInit();
        //开启激励视频广告
        VideoAdInit();
        initBanner();
    }
//    banner banner开关
    public static AdView adView = null;
    public static void initBanner(){
        // An empty banner unit ID skips the banner, which leaves adView null, so show, hide,
        // pause, resume and destroy do nothing.
        if(Ads_adConfig.bannerID_admob.equals("")){ return ; }
        loadBanner();
    }

    /**
     * Delay multiplier and failure counter for banner retries, used in onAdFailedToLoad below.
     */
    public static int bannerDTimes = 1;//底部banner加载的时间间隔
    public static int bannerLoadFailedTimes = 1;//底部banner加载的失败次数
    public static  void loadBanner(){
        // The view is built and attached bottom-centre only once, and retries reuse it with a
        // fresh request. If building it throws, the error is logged and no request is sent.
        if(adView == null){
            try {
                FrameLayout.LayoutParams adParams =
                        new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT);
                adParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                adView = new AdView(activity);
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId(Ads_adConfig.bannerID_admob);
                activity.addContentView(adView, adParams);
            }catch (Exception e){
                Log.e(TAG,e.toString());
                return;
            }
        }
        AdRequest request = new AdRequest.Builder().build();

        adView.loadAd(request);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(){
                isBannerLoaded = true;
                Log.e(TAG, "admob banner onAdLoaded");
                bannerLoadFailedTimes = 1;
            }
            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                Log.e(TAG, "Admob banner load failed,errorCode = " + errorCode.getMessage());
                // Retries only while no banner has loaded, after bannerDTimes × 15000 ms. Failures
                // 1 to 5 wait 15 s. The fifth raises the count to 6 and the multiplier to 3, so
                // failures 6 to 11 wait 45 s. The eleventh raises the count to 12 and the
                // multiplier to 10, so later failures wait 150 s. A successful load resets the
                // count to 1 but not the multiplier.
                if(isBannerLoaded==false){
                    new Handler().postDelayed(new Runnable(){
                        @Override
                        public void run() {
                            loadBanner();
                        }
                    }, bannerDTimes*15000);
                    bannerLoadFailedTimes ++;
                    if(bannerLoadFailedTimes == 6){
                        bannerDTimes = 3;
                    } else if(bannerLoadFailedTimes == 12){
                        bannerDTimes = 10;
                    }
                }
            }
            @Override
            public void onAdOpened() {
            }
            @Override
            public void onAdClicked() {
                Log.e(" Admob banner ", "onAdClicked");
            }
            @Override
            public void onAdClosed() {
                Log.e(TAG, "Admob banner onAdClosed");
            }

            @Override
            public void onAdImpression() {
            }

        });
        adView.setBackgroundColor(0x00FFFFFF);
        adView.setAlpha(1.0f);
        // Every call, retries included, leaves the banner hidden until showBanner makes it
        // visible.
        adView.setVisibility(View.GONE);
    }

    public static void pause(){
        if(adView != null){
            Log.i(TAG,"adview.pause");
            adView.pause();
        }
    }

    public static void destroy(){
        if(adView != null){
            Log.i(TAG,"adview.destroy");
            adView.destroy();
        }

    }

    public static void resume(){
        if(adView != null){
            Log.i(TAG,"adview.resume");
            adView.resume();
        }
    }

    public static void showBanner(){
        if (!isAdEnabled) return;
        // The visibility change is posted through runOnUiThread because the view must be changed
        // on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(adView != null){
                    adView.setBackgroundColor(0x00FFFFFF);
                    adView.setAlpha(1.0f);
                    adView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public static void hideBanner(){
        if (!isAdEnabled) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(adView != null){
                    adView.setVisibility(View.GONE);
                }
            }
        });
    }

//    cha ping kai guan

    public static int interDTimes = 1;//插屏加载的时间间隔
    public static int interLoadFailedTimes = 1;//插屏加载的失败次数
    public static InterstitialAd interstitial;//插屏广告对象

    public static void InterstitialInit() {
        loadInterstitialAd();
    }

    public static void loadInterstitialAd(){
        // Cleared first, so getIntertistAdReady reports false while the request is in flight.
        isIntertistReady_admob = false;
        //加载插屏广告
        AdRequest adRequest = new AdRequest.Builder().build();
        // Requests the unit that getCurAdUnit(0) returns, the interAd entry at interAdIndex.
        InterstitialAd.load(activity,
                getCurAdUnit(0),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                        // The interstitialAd reference will be null until
                        // an ad is loaded.
                        interstitial = interstitialAd;
                        isIntertistReady_admob = true;
                        Log.i(AdsManager.TAG, "admob inter onAdLoaded");
                        // After a dismissal the reference is dropped and a new load starts at
                        // once. A failure to show drops it without reloading, and showInterstitial
                        // starts the next load on its next call.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                // Set the ad reference to null so you don't show the ad a second time.
                                interstitial = null;
                                isIntertistReady_admob = false;
                                Log.d(AdsManager.TAG, "The inter ad was dismissed");
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.
                                interstitial = null;
                                isIntertistReady_admob = false;
                                Log.d(AdsManager.TAG, "The inter ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is show.
                                Log.d(AdsManager.TAG, "The inter ad was shown.");
                                isIntertistReady_admob = false;
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG,loadAdError.getMessage());
                        interstitial = null;
                        isIntertistReady_admob = false;
                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                        Log.d(AdsManager.TAG, error);
                    }
                });

    }

    /**
     * Returns true only when show was called. On a miss it starts a load and returns false, and
     * AdsManager then tries the next network.
     */
    public static boolean showInterstitial() {
        if (!isAdEnabled) return false;
        if (interstitial != null && isIntertistReady_admob) {
            interstitial.show(activity);
            return true;
        } else {
            loadInterstitialAd();
            return false;
        }
    }


    //admob 激励视频广告
    public static RewardedAd rewardedAd;
    public static int videoDtimes = 1;//激励视频广告加载时间间隔
    public static int videoLoadFailedTimes = 1;//激励视频广告加载失败次数


    public static void VideoAdInit() {
        //开比加载视频广告
        ViedoAdLoad();
    }

    public static void ViedoAdLoad(){
        // Cleared before the request, so getRewardAdReady stays false until onAdLoaded sets both
        // the object and the flag; only that callback sets them.
        isADloaded = false;
        rewardedAd = null;
        // Built before the request and attached in onAdLoaded. A dismissal reports onADFail, which
        // does nothing in AdsManager, and then starts the next load.
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                // Set the ad reference to null so you don't show the ad a second time.
                rewardedAd = null;

                AdsManager.onADFail();
                ViedoAdLoad();
            }

            @Override
            public void onAdShowedFullScreenContent() {
            }
        };

        RewardedAd.load(activity, getCurAdUnit(1),
                new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardeAd) {
                        rewardedAd = rewardeAd;
                        rewardedAd.setFullScreenContentCallback(fullScreenContentCallback);
                        isADloaded = true;
                        Log.e(AdsManager.TAG, "Admob video ADisloaded");
                    }
                });
        // Advances the rewarded unit after each request and pins it at the last entry. With one ID
        // the index becomes 1 and is clamped back to 0, so every load uses the same unit.
        videoAdIndex++;
        if(videoAdIndex >= Ads_adConfig.rewardedID_admob.length){
            videoAdIndex = Ads_adConfig.rewardedID_admob.length - 1;
        }
    }

    public static void VideoAdShow(){
        if (!isAdEnabled) return;
        //Admob video is ready to show
        if(rewardedAd != null && isADloaded){
            rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem){
                    // Handle the reward.
                    AdsManager.onADSuccess();
                    ViedoAdLoad();
                    Log.e(AdsManager.TAG, "Admob video onUserEarnedReward");
                }
            });
        }else{
            // When the ad is not ready, this reports a failure, which is a no-op in AdsManager,
            // and starts a fresh load.
            AdsManager.onADFail();
            ViedoAdLoad();
            Log.e(AdsManager.TAG, "Admob video show failed");
        }
    }

}
