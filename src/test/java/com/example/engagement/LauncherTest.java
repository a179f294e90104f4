/*
 * Robolectric test of the manifest's launcher activity: it fills the six fields, presses edit and
 * checks that the intent opening Image_edit carries each value under its key, then presses
 * creations and checks that MyCreation is started.
 */
package com.example.engagement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /** Starts the activity that the manifest names as the launcher, as the host does. */
    static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // Asks the package manager for the launch intent, so the test follows whichever activity
        // the manifest marks as launcher rather than naming MainActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the named class is not an Activity; setup runs
        // it through create, start and resume.
        return Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
    }

    @Test
    public void launcherHandsTheSixValuesToTheEditorAndOpensTheSavedCards() throws Exception {
        Activity launcher = launch();
        String[] values = {"Asha & Ravi", "12 May 2027", "7 pm", "Join us", "Rose Hall", "sky.png"};
        int[] fields = {R.id.name, R.id.date, R.id.time, R.id.message, R.id.location, R.id.templatee};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) launcher.findViewById(fields[i])).setText(values[i]);
        }

        launcher.findViewById(R.id.edit).performClick();
        // Robolectric records started activities instead of starting them; this takes the next
        // recorded one.
        Intent editor = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Image_edit.class.getName(), editor.getComponent().getClassName());
        String[] keys = {"name", "date", "time", "message", "location", "templatee"};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(values[i], editor.getStringExtra(keys[i]));
        }

        launcher.findViewById(R.id.creations).performClick();
        assertEquals(MyCreation.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }
}
