/*
 * Robolectric tests for MainActivity: each test builds the activity from the package's launch
 * intent, drives it through an ActivityController, then inspects started intents and toasts
 * through Robolectric shadows. The toast tests share the static MainActivity.smLastToastDate, so
 * they reset it first and idle the main looper before reading the latest toast.
 */
package ru.quaralix.planter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Toast;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    private ActivityController<MainActivity> build()
    {
        // Resolves the launcher entry of the manifest, so the assertion below also checks that
        // MainActivity is the activity the launcher opens.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("ru.quaralix.plantera90");
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent);
    }

    private MainActivity launch()
    {
        // setup() runs create, start, postCreate, resume and visible in order, giving a fully
        // started activity.
        return build().setup().get();
    }

    @Test
    public void launchesThroughItsLifecycle()
    {
        ActivityController<MainActivity> controller = build().create().resume();
        // newIntent is delivered while resumed, as happens when the launcher brings back a running
        // instance.
        controller.newIntent(new Intent()).pause().destroy();
        assertTrue(controller.get().isDestroyed());
    }

    @Test
    public void startAppOpensTheOtherAppsLaunchIntent()
    {
        MainActivity activity = launch();
        ComponentName other = new ComponentName("com.example.other", "com.example.other.Main");
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        pm.addActivityIfNotPresent(other);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(other, filter);

        // An empty package name has no launch intent, so nothing may be started.
        activity.startApp("");
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.startApp(other.getPackageName());
        assertEquals(other, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void showMeBringsTheRunningInstanceBack()
    {
        MainActivity activity = launch();
        activity.showMe();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        // Masking keeps only these two flags, so any other flags the activity adds do not fail the
        // test.
        assertEquals(flags, started.getFlags() & flags);
    }

    @Test
    public void showToastJoinsQuickMessagesFromAnotherThread() throws Exception
    {
        launch();
        // Cleared so a toast from an earlier test cannot be joined into this one.
        MainActivity.smLastToastDate = null;
        Thread qt = new Thread(() -> {
            MainActivity.showToast("a", false);
            MainActivity.showToast("b", true);
        });
        qt.start();
        qt.join();
        // The toasts are expected to be posted to the main looper, so they appear only once it is
        // idled.
        ShadowLooper.idleMainLooper();
        assertEquals("a\n\nb", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void showToastJoinsOnlyWithinThreeMinutes()
    {
        launch();
        MainActivity.smLastToastDate = null;
        MainActivity.showToast("a", false);
        // 30000 ms ago is within the window, so "b" is joined to "a".
        MainActivity.smLastToastDate = new Date(new Date().getTime() - 30000);
        MainActivity.showToast("b", false);
        ShadowLooper.idleMainLooper();
        assertEquals("a\n\nb", ShadowToast.getTextOfLatestToast());
        // 200000 ms is past three minutes (180000 ms), so "c" must start a new toast.
        MainActivity.smLastToastDate = new Date(new Date().getTime() - 200000);
        MainActivity.showToast("c", false);
        ShadowLooper.idleMainLooper();
        assertEquals("c", ShadowToast.getTextOfLatestToast());
    }
}
