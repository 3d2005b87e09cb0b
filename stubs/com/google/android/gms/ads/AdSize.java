// Stand-in for AdMob's banner sizes (see MobileAds).
package com.google.android.gms.ads;

public enum AdSize {
    SMART_BANNER
}
