/*
 * Static analytics hooks that the activity calls around its lifecycle. All are empty except
 * onExit, which kills the current process, and Channels holds fixed integer channel codes.
 */
package com.eltevel.heidonggame;

public class UMengSDK {

    public interface Channels {
        int APPSTORE = 1, ZHI_FU_BAO = 2, WANG_YIN = 3, CAI_FU_TONG = 4,
                YI_DONG = 5, LIAN_TONG = 6, DIAN_XIN = 7, PAYPAL = 8, QIPA = 21, QIPASDK = 22;

    }

    public static void onPause() {

    }

    public static void onResume() {

    }

    public static void onExit() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static void UMSucc(int id) {

    }

    public static void init() {
    }
}
