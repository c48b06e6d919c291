/*
 * Robolectric tests of the country list. JUnit makes a new instance per test, so the field
 * initialisers build a fresh MainActivity, read the bundled database and lay out the list before
 * each test body runs.
 */
package com.zenvodor.worldfacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final ListView list = activity.findViewById(R.id.countryList);

    @Test
    public void listsEveryCountryWithItsFlag() {
        // The expected order matches the query's sort by country, and five rows are expected.
        String[] names = {"Brazil", "Canada", "France", "Japan", "Kenya"};
        // Expected top-left pixel of each row's flag, in the same order as the names; Kenya's
        // value is the one the profile test expects for the generic flag.
        int[] flagColours = {0xFF009C3B, 0xFFD52B1E, 0xFF0055A4, 0xFFF2A900, 0xFF808080};
        assertEquals(names.length, list.getCount());
        for (int i = 0; i < names.length; i++) {
            // getChildAt only works here because all five rows fit on screen and are laid out as
            // children.
            View row = list.getChildAt(i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.countryName)).getText().toString());
            ImageView flag = row.findViewById(R.id.flagImage);
            assertEquals(flagColours[i], ((BitmapDrawable) flag.getDrawable()).getBitmap().getPixel(0, 0));
        }
    }

    @Test
    public void aTapOpensThatCountrysProfile() {
        // Position 3 is Japan in the sorted list; the started intent is only recorded, so it is
        // read back from the shadow.
        list.performItemClick(list.getChildAt(3), 3, list.getItemIdAtPosition(3));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CountryProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Japan", next.getStringExtra("countryName"));
        assertEquals("jp", next.getStringExtra("countryCode"));
    }
}
