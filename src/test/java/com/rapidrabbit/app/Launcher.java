/*
 * The start command's launcher, not a test (the normal run skips it): it starts MainActivity under
 * Robolectric and prints the texts on the screen, one per line.
 *   mvn -B -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
package com.rapidrabbit.app;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import unnamed.BackendServer;
import unnamed.TestScreens;

@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        BackendServer.start();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        TestScreens.texts(activity).forEach(System.out::println);
    }
}
