/*
 * Routes the game's ad requests across three networks through the static Ads_admob, Ads_facebook
 * and Ads_unity helpers, using the first one that reports ready in a fixed order. init must run
 * first, since it stamps the timestamps that showInterstitial measures its 30-second gap from.
 * bannerPublisher links hideBanner to the network showBanner picked. A rewarded request that no
 * network can serve still pays out through onADSuccess and UnityPlayerActivity.buySuccess.
 */
package com.adsdk;

import android.os.Handler;
import android.util.Log;

import com.eltevel.heidonggame.UnityPlayerActivity;

import java.util.Date;
import java.util.Random;

public class AdsManager {
    public static String TAG  = "snakemul";
    public static Date interAdShowData;//记录广告
    public static Date interAdShowData2;//记录广告
    public static Date nowShowData;//记录广告
    public static boolean isRewardAdShowing = false;//自动看视频状态
    public static int isLastTimeShowed;
    public static int bannerPublisher;
    /**
     * Ads_unity starts 15000 ms after the other two, through a Handler on the calling thread's
     * Looper, so this must be called from a thread that has one, such as the main thread.
     */
    public static void init(){
        interAdShowData = new Date();
        interAdShowData2 = new Date();
        nowShowData = new Date();
        Ads_admob.admob_init_oncreate();
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                Ads_unity.init();
                Log.e(TAG, "Ads_unity.init");
            }
        }, 15000);
        Ads_facebook.init();
    }

    /**
     * Logs whether at least one network has an interstitial ready; the returned value is 1
     * whichever way the check goes.
     */
    public static int isIntertistAdReady() {
        boolean isr = false;
        if(Ads_admob.getIntertistAdReady() || Ads_unity.getIntertistAdReady() || Ads_facebook.getIntertistAdReady())
            isr = true;
        if(isr){
            Log.e(TAG,"IntertistAd is Ready");
        }else{
            Log.e(TAG,"IntertistAd is not Ready");
        }
        return 1;
    }

    public static int isRewardAdReady() {
        boolean isr = false;
        if(Ads_admob.getRewardAdReady() || Ads_unity.getRewardAdReady() || Ads_facebook.getRewardAdReady())
            isr = true;
        if(isr){
            Log.e(TAG,"RewardAd is Ready");
        }else{
            Log.e(TAG,"RewardAd is not Ready");
        }
        return 1;
    }

    public static boolean isRewardAdShowing() {
        return isRewardAdShowing;
    }

    /**
     * Marks an ad as in progress for 60000 ms. Each call schedules its own reset, so an earlier
     * call's timer can clear the flag during a later ad.
     */
    public static void isAdInprogress(){
        isRewardAdShowing = true;
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                isRewardAdShowing = false;
            }
        }, 60000);
    }

    public static void pause() {
        Ads_admob.pause();
    }

    public static void destroy() {
        Ads_admob.destroy();
        Ads_facebook.destroy();
    }

    public static void resume() {
        Ads_admob.resume();
    }

    /**
     * AdMob alone gives 0, Facebook alone gives 1, and both ready gives a random 0 or 1. With
     * neither ready, bannerPublisher keeps its last value (0 before any choice).
     */
    public static void showBanner(){
        int bannerNum = 0;
        if(Ads_admob.getBannerAdReady()){
            bannerPublisher = 0;//admob
            bannerNum++;
        }
        if(Ads_facebook.getBannerAdReady()){
            bannerPublisher = 1;//facebook
            bannerNum++;
        }
        if(bannerNum > 1){
            bannerPublisher = new Random().nextInt(2);
        }

        switch (bannerPublisher){
            case 0:
                Ads_admob.showBanner();
                break;
            case 1:
                Ads_facebook.showBanner();
                break;
            default:
                break;
        }

    }

    public static void hideBanner(){
        switch (bannerPublisher){
            case 0:
                Ads_admob.hideBanner();
                break;
            case 1:
                Ads_facebook.hideBanner();
                break;
            default:
                break;
        }
    }

    public static void showInterstitial() {
        //计算一下与上一个广告时间间隔
        nowShowData = new Date();
        // Seconds since the last attempt: 45000 ms elapsed gives 45 and goes on, while 12000 ms
        // gives 12 and returns without showing.
        int intervalTime = (int)(nowShowData.getTime() - interAdShowData.getTime())/1000;
        Log.e(TAG,"last Inter Ad show passed secend: " + intervalTime);
        if(intervalTime < 30){
            return;
        }else{
            isAdInprogress();
            Log.e(TAG,"try to showInterstitial");
            boolean isGet = false;
            // Facebook, then AdMob, then Unity. Once one network shows, isGet stops the others
            // from showing. A network that is not ready is asked to load, except Unity, which only
            // logs.
            if(Ads_facebook.getIntertistAdReady()){
                isGet = Ads_facebook.showInterstitial();
            }else{
                Ads_facebook.loadInterstitialAd();
            }
            if(Ads_admob.getIntertistAdReady()){
                if(!isGet){isGet = Ads_admob.showInterstitial();}
            }else{
                Ads_admob.loadInterstitialAd();
                Log.e(TAG, "admob inter reload");
            }
            if(Ads_unity.getIntertistAdReady()){
                if(!isGet){Ads_unity.showInterstitial();}
            }else{
                Log.e(TAG, "unity inter reload");
            }
            // Both stamps reset after every attempt that passes the gate, even if nothing showed,
            // so the next try waits another 30 seconds.
            interAdShowData = new Date();
            interAdShowData2 = new Date();
        }
    }

    public static void VideoAdShow(){
        isAdInprogress();
        boolean isGet = false;
        // Tries AdMob, then Facebook, then Unity, starting a load on AdMob or Facebook when it is
        // not ready.
        if(Ads_admob.getRewardAdReady()){
            Ads_admob.VideoAdShow();
            isGet = true;
        }else{
            Ads_admob.ViedoAdLoad();
        }

        if(Ads_facebook.getRewardAdReady()){
            if(!isGet){
                Ads_facebook.VideoAdShow();
                isGet = true;
            }
        }else{
            Ads_facebook.ViedoAdLoad();
        }

        if(Ads_unity.getRewardAdReady()){
            if(!isGet){
                Ads_unity.VideoAdShow();
                isGet = true;
            }
        }

        // If no network could show, the reward is granted anyway.
        if(!isGet) {
            onADSuccess();
        }
    }

    public static void onADSuccess(){
        UnityPlayerActivity.buySuccess();
    }

    public static void onADFail(){
    }

}
