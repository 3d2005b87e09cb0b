/*
 * Holds the ad identifiers the network helpers read: Unity game and placement IDs, Vungle app and
 * placement IDs, AdMob app and unit IDs, and Facebook placement IDs. Fields that are not final can
 * be replaced at runtime. Ads_admob copies the AdMob arrays into its own lists in initADuint, so a
 * change made after that call is only seen once initADuint runs again.
 */
package com.adsdk;

public class Ads_adConfig {
    /*unity*/
    //unity基本配置
    public static final String upid_unity = "YOUR_UNITY_PROJECT_ID";
    public static final String gameID_unity = "YOUR_UNITY_GAME_ID";
    //unity插屏id
    public static final String interstitialID_unity = "DevourtingHole_InterAd";
    //unity激励视频id
    public static final String rewardedID_unity = "DevourtingHole_RewardVideo";
    //unity banner id
    public static final String bannerID_unity = "uBanner";

    /*vungle*/
    //基本配置
    public static final String APPID_VUNGLE = "YOUR_VUNGLE_APP_ID";
    public static final String APIKEY_VUNGLE = "YOUR_VUNGLE_API_KEY";
    //插屏广告id
    public static final String interstitialID_vungle = "YOUR_VUNGLE_INTERSTITIAL_PLACEMENT_ID";
    //激励广告id
    public static final String rewardedID_vungle = "YOUR_VUNGLE_REWARDED_PLACEMENT_ID";

    /*admob*/
    //基本配置信息
    public static  String appID_admob = "YOUR_ADMOB_APP_ID";
    //插屏及激励广告id
    public static   String[] interstitialID_admob = {"YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID"};
    /**
     * Each array entry is one unit ID. Rewarded loads step through the array by index and then
     * stay on the last entry, so with a single entry every load uses the same unit.
     */
    public static   String[] rewardedID_admob = {"YOUR_ADMOB_REWARDED_AD_UNIT_ID"};
    //banner广告
    public static   String bannerID_admob = "YOUR_ADMOB_BANNER_AD_UNIT_ID";

    /*facebook*/
    public static  String bannerID_facebook = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
    public static final String inter_nomal ="YOUR_FACEBOOK_INTER_NOMAL_PLACEMENT_ID";  //输入插屏广告位ID
    public static final String inter_2_5 ="YOUR_FACEBOOK_INTER_2_5_PLACEMENT_ID";
    public static final String inter_2 ="YOUR_FACEBOOK_INTER_2_PLACEMENT_ID";
    public static final String inter_3 ="YOUR_FACEBOOK_INTER_3_PLACEMENT_ID";
    /**
     * Carries the same value as inter_nomal and is not used in interstitialID_facebook.
     */
    public static final String inter_nomal2 ="YOUR_FACEBOOK_INTER_NOMAL_PLACEMENT_ID";  //输入插屏广告位ID


    public static final String video_nomal =  "YOUR_FACEBOOK_VIDEO_NOMAL_PLACEMENT_ID";
    public static final String video_2_5 =  "YOUR_FACEBOOK_VIDEO_2_5_PLACEMENT_ID";
    public static final String video_2 =  "YOUR_FACEBOOK_VIDEO_2_PLACEMENT_ID";
    public static final String video_3 =  "YOUR_FACEBOOK_VIDEO_3_PLACEMENT_ID";

    public static String your_user_id="YOUR_FACEBOOK_APP_ID";
    public static String your_reward= "3000";  //奖励 coins 数量

    /**
     * Twenty entries: the same five-entry sequence repeated four times, with inter_nomal twice in
     * each group.
     */
    public static String[] interstitialID_facebook = {inter_3,inter_2_5,inter_2,inter_nomal,inter_nomal,
                                                        inter_3,inter_2_5,inter_2,inter_nomal,inter_nomal,
                                                        inter_3,inter_2_5,inter_2,inter_nomal,inter_nomal,
                                                        inter_3,inter_2_5,inter_2,inter_nomal,inter_nomal};

    /**
     * Twenty-four entries: the four video IDs cycled in the same order six times.
     */
    public static String[] rewardedID_facebook =  {video_3,video_2_5,video_2,video_nomal,video_3,
                                                         video_2_5,video_2,video_nomal,video_3,video_2_5,
                                                         video_2,video_nomal,video_3,video_2_5,video_2,
                                                         video_nomal,video_3,video_2_5,video_2,video_nomal,
                                                         video_3,video_2_5,video_2,video_nomal
                                                        };

}
