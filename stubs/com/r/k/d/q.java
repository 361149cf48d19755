// Stand-in for the remote ad switch: t() has no server to ask, and Control() and endsaShow()
// answer from two static fields, on (1) with a 30 s period unless a test changes them.
package com.r.k.d;

import android.app.Activity;
import android.content.Context;

public class q {
    public static int control = 1;
    public static int period = 30;

    public static void t(Context c, Activity a, String id, String ch) {
    }

    public static int Control() {
        return control;
    }

    public static int endsaShow() {
        return period;
    }
}
