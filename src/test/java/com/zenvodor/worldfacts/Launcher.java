/*
 * Builds the launch activity from the package's launch intent, saves a picture of its window, and
 * returns the live activity so start can reach its list. The tap only records the next intent
 * under Robolectric, so start takes that intent and passes it through show again to build and save
 * the profile screen.
 */
package com.zenvodor.worldfacts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app under Robolectric, its host here, as a phone's launcher would, and writes each
 * screen shown to target/. With -Dcountry=NAME it taps that row of the list and shows the profile.
 * Not a test: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Without the property only the list screen is saved.
        String country = System.getProperty("country");
        if (country != null) {
            ListView list = activity.findViewById(R.id.countryList);
            // Only rows already laid out as children of the list are searched, so a name further
            // down is not found.
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (country.equals(((TextView) row.findViewById(R.id.countryName)).getText().toString())) {
                    list.performItemClick(row, i, list.getItemIdAtPosition(i));
                }
            }
            // Robolectric does not launch the started activity; it queues the intent, and this
            // call takes it.
            Intent next = shadowOf(activity).getNextStartedActivity();
            // null means no row matched the name, so no click happened.
            if (next == null) {
                throw new IllegalArgumentException("No country in the list is named " + country);
            }
            show(next);
        }
    }

    private static Activity show(Intent intent) throws Exception {
        // The intent names only a class, so it is loaded by name; asSubclass throws if that class
        // is not an Activity.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        View screen = activity.getWindow().getDecorView();
        // The decor view has been measured and laid out by setup, so its size gives the picture
        // size.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The file is named after the activity class, so each run overwrites the previous picture,
        // and target must already exist for the stream to open.
        File file = new File("target", type.getSimpleName() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(file.getAbsolutePath());
        return activity;
    }
}
