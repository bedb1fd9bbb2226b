/*
 * Test helpers. until polls a condition, sleeping 50 ms of real time and advancing the paused main
 * looper by 50 ms between checks, so that both background threads and posted tasks make progress.
 * logged searches the captured Robolectric log of one tag for a piece of text.
 */
package com.selnenor.RamadanRecipes;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLog;

/** Runs the paused main looper, in real time too, until a condition holds. */
final class Waits {
    static void until(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            // The condition is checked before the deadline, so one that already holds returns at
            // once. Otherwise the test fails with "timed out" after millis of real time.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            if (item.msg.contains(text)) return true;
        return false;
    }
}
