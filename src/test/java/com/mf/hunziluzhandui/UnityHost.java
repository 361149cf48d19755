/*
 * Each listed call runs, along with whatever it posts to the main looper, before the next name is
 * read, so the output after each "---" line belongs to that call.
 */
package com.mf.hunziluzhandui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/**
 * Plays the Unity scripts' part: starts the app and the activity as Android does, then calls
 * each public method named in -Dcalls= (comma-separated) by name. The log goes to stdout.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        for (String call : System.getProperty("calls", "").split(",")) {
            if (call.trim().isEmpty()) continue;
            System.out.println("--- " + call.trim());
            // getMethod finds only public methods with no parameters, inherited ones included; any
            // other name throws NoSuchMethodException and ends the run, and an exception from the
            // call itself arrives wrapped in InvocationTargetException.
            UnityPlayerActivity.class.getMethod(call.trim()).invoke(activity);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
