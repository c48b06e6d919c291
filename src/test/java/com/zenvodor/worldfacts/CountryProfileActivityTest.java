/*
 * Robolectric tests of the country profile screen. Each starts the activity with the same two
 * extras MainActivity sends, then checks the toolbar title, the toolbar logo, the HTML given to
 * the WebView, or the up button. Native graphics mode gives real bitmaps, so pixel values can be
 * compared.
 */
package com.zenvodor.worldfacts;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CountryProfileActivityTest {

    private static CountryProfileActivity start(String name, String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CountryProfileActivity.class)
                .putExtra("countryName", name).putExtra("countryCode", code);
        // setup takes the activity through create, start and resume, so its views are built before
        // the test reads them.
        return Robolectric.buildActivity(CountryProfileActivity.class, intent).setup().get();
    }

    /**
     * The size is checked first, so a logo of the wrong size fails before its centre pixel at (40,
     * 30) is compared.
     */
    private static int iconColour(CountryProfileActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        Bitmap icon = ((BitmapDrawable) toolbar.getLogo()).getBitmap();
        assertEquals(80, icon.getWidth());
        assertEquals(60, icon.getHeight());
        return icon.getPixel(40, 30);
    }

    @Test
    public void showsTheCountrysProfile() {
        CountryProfileActivity activity = start("Japan", "jp");
        assertEquals("Japan", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        // Expected ARGB value of the logo's centre pixel for the code jp.
        assertEquals(0xFFF2A900, iconColour(activity));
        WebView webView = activity.findViewById(R.id.webview);
        // The shadow keeps the last data string handed to the WebView; the test treats it as
        // Base64 and decodes it as UTF-8 before comparing.
        String html = new String(Base64.decode(shadowOf(webView).getLastLoadData().data, Base64.DEFAULT), UTF_8);
        // Languages is empty and Government has no value at all.
        assertTrue(html, html.endsWith("</style></head><body>"
                + "<h2>Geography</h2><h3>Area</h3>about 378,000 sq km"
                + "<h3>Climate</h3>tropical in the south to cool temperate in the north"
                + "<h2>People and Society</h2><h3>Population</h3>about 124 million (2023)"
                + "<h2>Economy</h2><h3>GDP (official exchange rate)</h3>about $4.2 trillion (2023)"
                + "<h3>Unemployment rate</h3>2.6% (2023)</body></html>"));
    }

    @Test
    public void aCodeWithoutAFlagGetsTheGenericFlag() {
        // The code ke is expected to fall back to the generic flag, whose centre pixel the list
        // test also expects for Kenya.
        assertEquals(0xFF808080, iconColour(start("Kenya", "ke")));
    }

    @Test
    public void upArrowFinishesTheProfile() {
        CountryProfileActivity activity = start("France", "fr");
        // android.R.id.home is the toolbar's up arrow; choosing it must finish the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
