package com.eltevel.heidonggame;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/**
 * The start: Android (here Robolectric) launches the activity, and this plays the game's scripts.
 * For each item of -Dbuy it calls buy(code); an item wN waits N seconds of wall clock and of looper clock.
 * Run: mvn -q test -Dtest=StartExample -Dbuy=6,9,3
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void play() throws InterruptedException {
        // Sends every log line to the console, so the player sees what each buy set going.
        ShadowLog.stream = System.out;
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The ad networks start at 0, 10 and 15 s.
        looper.idleFor(Duration.ofSeconds(20));
        // With no -Dbuy, split gives one empty item, which the next line skips.
        for (String item : System.getProperty("buy", "").split(",")) {
            if (item.isEmpty()) continue;
            if (item.startsWith("w")) {
                int seconds = Integer.parseInt(item.substring(1));
                // Both clocks must move: the interstitial gap reads the wall clock, while delayed
                // loads and retries wait on the looper. For example, w31 lets the next
                // interstitial try pass the 30 s gap.
                Thread.sleep(seconds * 1000L);
                looper.idleFor(Duration.ofSeconds(seconds));
            } else {
                activity.buy(Integer.parseInt(item));
                looper.idle();
            }
        }
        // Only the latest dialog is reported, such as the exit question after 5.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog open: " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
        }
    }
}
