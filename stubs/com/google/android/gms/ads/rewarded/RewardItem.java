// Stand-in for AdMob's reward (see MobileAds).
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
