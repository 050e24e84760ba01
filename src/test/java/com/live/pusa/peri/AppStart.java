/*
 * Launches the splash activity with a launcher intent. Then, for up to five hops, it lets the
 * screen run, takes the next activity that screen started and builds that one, stopping early when
 * none was started. The visible texts of the screen it reaches are collected depth first from its
 * decor view and printed.
 */
package com.live.pusa.peri;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsalin.pusa.splash.PeriSplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command (not a test: surefire runs it only when named): starts the backend
 * stand-in, launches the launcher activity as Android would, follows the screens it opens, and
 * prints the screen it reaches with its visible texts.
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(PeriSplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        for (int hop = 0; hop < 5; hop++) {
            // The always-true condition only idles the main looper once; the sleep between the two
            // idles lets delayed posts and HTTP answers fall due.
            waitUntil("the screen to settle", () -> true);
            Thread.sleep(2500);
            waitUntil("the screen to settle", () -> true);
            Intent next = nextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        StringBuilder out = new StringBuilder("\n== screen: " + screen.getClass().getName() + "\n");
        texts(screen.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    private static void texts(View view, StringBuilder out) {
        // A hidden view skips its whole subtree, so texts inside invisible or gone containers are
        // never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
