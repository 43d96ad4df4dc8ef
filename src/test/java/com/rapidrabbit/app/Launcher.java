/*
 * The start command's launcher, not a test (the normal run skips it): it starts MainActivity under
 * Robolectric and prints the texts on the screen, one per line.
 *   mvn -B -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
package com.rapidrabbit.app;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() {
        // BACKEND STAND-IN: the lead starts it on this line.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        for (TextView view : textViews(activity.getWindow().getDecorView())) {
            System.out.println(view.getText());
        }
    }

    /** The shown text views (buttons too) that have a text, in layout order. */
    static List<TextView> textViews(View view) {
        List<TextView> views = new ArrayList<>();
        if (!view.isShown()) {
            return views;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            views.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                views.addAll(textViews(group.getChildAt(i)));
            }
        }
        return views;
    }
}
