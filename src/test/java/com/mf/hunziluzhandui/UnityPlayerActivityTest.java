/*
 * Checks UnityPlayerActivity under Robolectric by what it leaves behind: the lines the UnityPlayer
 * stub logs under the tag Unity, toasts, dialogs, log lines and the ad holders the activity keeps.
 * Each test gets a fresh activity already taken through setup and calls its public entry points as
 * the game would. Work the activity posts to the main looper runs only when a test calls idle(),
 * so checks come after that call. Static switches in the stubs and in MyApplication outlive a
 * single test, so reset() puts them back after each one.
 */
package com.mf.hunziluzhandui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.njmk.qll.mi.R;
import com.r.k.d.q;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * Kept beside the activity so a test can drive further lifecycle steps, as
     * lifecycleReachesTheEngine does.
     */
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    @Before
    public void start() {
        // setup() runs create, start, postCreate, resume and visible, so every test begins with a
        // resumed, shown activity whose engine has already logged start and resume.
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Statics survive from test to test in one JVM, so they return to the values the stubs start
     * with; miSplashEnd goes false so appStartInitsGameCenter can only pass if its own app start
     * sets it true again.
     */
    @After
    public void reset() {
        MyApplication.miSplashEnd = false;
        MiCommplatform.setPayAnswer(-18003);
        q.control = 1;
    }

    /** What the engine was told or sent, one entry a call. */
    private static List<String> unity() {
        List<String> calls = new ArrayList<>();
        // Trimmed so entries compare equal to the expected strings even where the stub's
        // space-joined format leaves a trailing space.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) calls.add(item.msg.trim());
        return calls;
    }

    private static void idle() {
        // Runs the tasks queued on the main looper that are due now; delayed tasks wait for the
        // looper clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String string(int id) {
        return activity.getString(id);
    }

    /**
     * The application object is built before the activity, so its game-center init has already run
     * by the time the test starts: the stub init answers at once and ends the splash.
     */
    @Test
    public void appStartInitsGameCenter() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(MyApplication.miSplashEnd);
        // get(0) means the success line must be the first entry logged under Demo, not merely
        // present somewhere.
        assertEquals("Init success", ShadowLog.getLogsForTag("Demo").get(0).msg);
        // The ad SDK stub logs init, the app ID and the app name; the name must match the app_name
        // resource.
        assertEquals("init YOUR_MI_APP_ID " + string(R.string.app_name),
                ShadowLog.getLogsForTag("MiMoNewSdk").get(0).msg);
    }

    @Test
    public void mainScreenStartShowsEngineLogsInAndPreloadsAds() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The engine view must be the first child of the content frame once setup has finished.
        assertSame(activity.mUnityPlayer, content.getChildAt(0));
        // Both ad holders are already filled, because the stub loaders call back with an ad inside
        // load().
        assertNotNull(activity.mRewardVideoAd.getValue());
        assertNotNull(activity.mInterstitialAd.getValue());
        // The last permission request must ask for exactly one permission, READ_PHONE_STATE.
        assertArrayEquals(new String[] {Manifest.permission.READ_PHONE_STATE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // The stub login answers -102 at once; every entry under the activity's tag is searched,
        // because the position of the line among them isn't checked.
        boolean loginLogged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(activity.TAG)) {
            loginLogged |= item.msg.equals("finishLoginProcess: -102");
        }
        assertTrue(loginLogged);
    }

    @Test
    public void gameGetIpAnswersChina() {
        // Answers synchronously, so no idle is needed; the logged line reads as object IsChina,
        // method GameGetIPCallBack, argument true.
        activity.GameGetIP();
        assertTrue(unity().contains("IsChina GameGetIPCallBack true"));
    }

    @Test
    public void rewardVideosSendTheirOwnCallbacks() {
        activity.GameSP();
        idle();
        assertTrue(unity().contains("Main Camera GameSPCallBack"));
        // Logged entries pile up within a test, so this check is what proves GameSP did not also
        // send the GameGetSP callback.
        assertFalse(unity().contains("Main Camera GameGetSPCallBack"));
        activity.GameGetSP();
        idle();
        assertTrue(unity().contains("Main Camera GameGetSPCallBack"));
    }

    @Test
    public void rewardVideoNotReadyToastsAndReloads() {
        // With no ad held, GameSP must show a toast, send no callback and load a fresh ad, which
        // the stub loader supplies at once, as the last check shows.
        activity.mRewardVideoAd.setValue(null);
        activity.GameSP();
        idle();
        assertEquals("视频未加载成功", ShadowToast.getTextOfLatestToast());
        assertFalse(unity().contains("Main Camera GameSPCallBack"));
        assertNotNull(activity.mRewardVideoAd.getValue());
    }

    @Test
    public void gameBuyReportsOnlyPaidToUnity() {
        // The pay answer starts at -18003 (unpaid), which gives a failure toast and no engine
        // callback.
        activity.GameBuy();
        idle();
        assertEquals(string(R.string.demo_payment_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(unity().contains("Main Camera GameBuyCallBack"));

        // 0 counts as paid and is the only answer in these tests that sends GameBuyCallBack;
        // reset() restores -18003 afterwards.
        MiCommplatform.setPayAnswer(0);
        activity.GameBuy();
        idle();
        assertTrue(unity().contains("Main Camera GameBuyCallBack"));
    }

    @Test
    public void paymentAnswersShowTheirToastsAndUnknownDoesNothing() {
        MiCommplatform.setPayAnswer(-18004);
        activity.GameBuy();
        idle();
        assertEquals(string(R.string.demo_payment_cancel), ShadowToast.getTextOfLatestToast());

        MiCommplatform.setPayAnswer(-18005);
        activity.GameBuy();
        idle();
        assertEquals(string(R.string.demo_already_purchased), ShadowToast.getTextOfLatestToast());

        // -1 matches none of the handled answers: the toast count stays at the 2 shown above and
        // the engine hears nothing.
        MiCommplatform.setPayAnswer(-1);
        activity.GameBuy();
        idle();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(unity().contains("Main Camera GameBuyCallBack"));
    }

    @Test
    public void interstitialsShowAndReload() {
        for (Runnable call : new Runnable[] {
                activity::GameWin, activity::GamePause, activity::GameFail, activity::GameYS}) {
            // Zeroing the time before each entry point keeps the throttle from blocking it; the
            // stub ad reports shown and then closed inside showAd, and the activity's reload
            // leaves a different instance in the holder.
            activity.lastInterstitialTime = 0;
            MMFullScreenInterstitialAd before = activity.mInterstitialAd.getValue();
            call.run();
            idle();
            assertNotNull(activity.mInterstitialAd.getValue());
            assertNotSame(before, activity.mInterstitialAd.getValue());
        }
    }

    @Test
    public void interstitialsAreThrottledUnlessNoneWasReady() {
        activity.GameWin();
        idle();
        MMFullScreenInterstitialAd shown = activity.mInterstitialAd.getValue();
        // Called again straight after, the throttle stops it, so the holder keeps the same
        // instance.
        activity.GameWin();
        idle();
        assertSame(shown, activity.mInterstitialAd.getValue());

        // With the time cleared and no ad held, GameWin shows nothing, leaves the time at 0 and
        // loads a new ad.
        activity.lastInterstitialTime = 0;
        activity.mInterstitialAd.setValue(null);
        activity.GameWin();
        idle();
        assertEquals(0, activity.lastInterstitialTime);
        MMFullScreenInterstitialAd reloaded = activity.mInterstitialAd.getValue();
        assertNotNull(reloaded);
        // Since the time stayed at 0, this call is not throttled; it shows the reloaded ad, which
        // is then replaced in turn.
        activity.GameWin();
        idle();
        assertNotSame(reloaded, activity.mInterstitialAd.getValue());
    }

    @Test
    public void switchedInterstitialShowsOnlyWhileSwitchIsOn() {
        // With the switch off, GameYSPro neither shows an ad, loads a new one nor stamps the time.
        q.control = 0;
        MMFullScreenInterstitialAd before = activity.mInterstitialAd.getValue();
        activity.GameYSPro();
        idle();
        assertSame(before, activity.mInterstitialAd.getValue());
        assertEquals(0, activity.lastInterstitialTime);

        // With the switch on and the time still at 0, the call is not throttled, so the ad is
        // shown and replaced.
        q.control = 1;
        activity.GameYSPro();
        idle();
        assertNotSame(before, activity.mInterstitialAd.getValue());
    }

    @Test
    public void timedInterstitialShowsAfterFifteenSecondsUntilDestroyed() throws InterruptedException {
        MMFullScreenInterstitialAd before = activity.mInterstitialAd.getValue();
        // A second activity, built and destroyed at once, shows whether destroy stops its timer.
        UnityPlayerActivity destroyed = Robolectric.buildActivity(UnityPlayerActivity.class).setup().destroy().get();
        MMFullScreenInterstitialAd destroyedBefore = destroyed.mInterstitialAd.getValue();
        // Sleeping in real time and then idling lets work that other threads post to the main
        // looper run; the loop ends when a new ad appears, or after 40 × 500 ms = 20 s, which is
        // past the fifteen seconds.
        for (int i = 0; i < 40 && activity.mInterstitialAd.getValue() == before; i++) {
            Thread.sleep(500);
            idle();
        }
        assertNotSame(before, activity.mInterstitialAd.getValue());
        // The destroyed activity was built a little after the first one, so two more seconds let
        // its own fifteen seconds pass before its ad is checked unchanged.
        Thread.sleep(2000);
        idle();
        assertSame(destroyedBefore, destroyed.mInterstitialAd.getValue());
    }

    @Test
    public void exitEndsTheProcessOnlyWhenConfirmedAndBackIsConsumed() {
        activity.EXIT();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The stub's cancel button answers 10002, which must leave the process alive.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        // Back, both down and up, must be consumed and never forwarded to the engine as
        // injectEvent; if one is forwarded, the assert message lists the engine calls.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertTrue(unity().toString(), unity().stream().noneMatch(call -> call.startsWith("injectEvent")));
        // The latest dialog is read again, so if the back press opened a new exit dialog, its
        // confirm button is the one clicked; the answer 10001 must kill the process, as
        // ShadowProcess records.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void lifecycleReachesTheEngine() {
        // setup() already resumed once, so the entries after the last start are that resume, then
        // each step here, with destroy reaching the engine as quit.
        controller.pause().resume().pause().stop().destroy();
        List<String> calls = unity();
        List<String> lifecycle = calls.subList(calls.lastIndexOf("start") + 1, calls.size());
        assertEquals(Arrays.asList("resume", "pause", "resume", "pause", "stop", "quit"), lifecycle);
    }

    @Test
    public void onlyCriticalTrimAndMultipleKeysReachTheEngine() {
        // TRIM_MEMORY_RUNNING_LOW (10) is below TRIM_MEMORY_RUNNING_CRITICAL (15); the low level
        // must not reach the engine and the critical one must, as lowMemory.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        assertFalse(unity().contains("lowMemory"));
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        assertTrue(unity().contains("lowMemory"));

        // This constructor builds an ACTION_MULTIPLE event that carries the characters "ab"; it
        // must reach injectEvent, which in the stub always returns true, and be reported as
        // handled.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(0L, "ab", 0, 0)));
        assertTrue(unity().stream().anyMatch(call -> call.startsWith("injectEvent")));
    }
}
