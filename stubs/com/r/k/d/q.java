// Stand-in for the remote ad switch: it keeps what t() is given and answers Control() and
// endsaShow() from two static fields, on (1) with a 30 s period unless a test changes them.
package com.r.k.d;

import android.app.Activity;
import android.content.Context;

public class q {
    public static int control = 1;
    public static int period = 30;
    public static Context context;
    public static Activity activity;
    public static String appId;
    public static String channel;

    public static void t(Context c, Activity a, String id, String ch) {
        context = c;
        activity = a;
        appId = id;
        channel = ch;
    }

    public static int Control() {
        return control;
    }

    public static int endsaShow() {
        return period;
    }
}
