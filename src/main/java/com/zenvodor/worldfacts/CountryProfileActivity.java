/*
 * Shows one country's profile. The toolbar carries the country name and a small copy of its flag,
 * and a WebView renders HTML built from the database. For each category and field pair, read in
 * category then field order, it derives a column name and reads that column from the country's
 * row. It appends non-empty values under headings.
 */
package com.zenvodor.worldfacts;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CountryProfileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_profile);

        Bundle bundle = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with both countryName and countryCode set.
        String countryName = bundle.getString("countryName");
        String countryCode = bundle.getString("countryCode");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        WorldFactsCountry wfCountry = new WorldFactsCountry(countryName, countryCode, this);
        // The cast requires the flag resource to be a bitmap drawable. Its bitmap is then scaled
        // to 80 by 60 pixels without filtering to serve as the action bar icon.
        BitmapDrawable bm =(BitmapDrawable) wfCountry.getDrawableFlag();
        Bitmap bitmap=bm.getBitmap();
        Bitmap icon=Bitmap.createScaledBitmap(bitmap, 80, 60, false);
        BitmapDrawable dr = new BitmapDrawable(getResources(),icon);
        getSupportActionBar().setIcon(dr);
        getSupportActionBar().setTitle(countryName);

        WebView webView = findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        String html = "<html><head><title>Atlas Pro</title>";
        html += "<style type=\"text/css\">body {padding:6px; color: #3B3B3B; font-family: \"HelveticaNeue-Light\", sans-serif; font-size: 15px;}h2 {font-size: 16px; color: #2F2933; border-bottom: 3px solid #1695A3; text-transform: uppercase; }h3 {font-size: 15px; color: #225378}";
        html += "</style></head><body>";

        DatabaseHelper dbHelper = new DatabaseHelper(this);
        try {
            dbHelper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        try {
            dbHelper.openDataBase();
        }catch(SQLException sqle){
            throw sqle;
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The field name doubles as _id. Ordering by category id and then field id keeps each
        // category's fields together, so its heading is written once, before its first shown
        // field.
        String sqlQuery = "select f.name _id, c.name categoryName, f.name fieldName from profile_categories c, profile_category_fields f where c.id = f.profile_category_id order by c.id, f.id";
        Cursor categoriesCursor = db.rawQuery(sqlQuery, null);
        List<String> usedCategories = new ArrayList<>();

        while(categoriesCursor.moveToNext()){
            String categoryName = categoriesCursor.getString(categoriesCursor.getColumnIndexOrThrow("categoryName"));
            String fieldName = categoriesCursor.getString(categoriesCursor.getColumnIndexOrThrow("fieldName"));

            // Column name is derived from the category and field names
            Slugify slug = new Slugify();
            // Example: category Geography and field Area (sq km) give geography plus area--sq-km-.
            // That is collapsed to area-sq-km, trimmed and underscored, so the column is
            // geography_area_sq_km. Only the field part has dash runs collapsed and edge dashes
            // trimmed.
            String fieldSlug = slug.makeSlug(categoryName).replace('-', '_') + "_" +
                            slug.makeSlug(fieldName).replaceAll("[-]+", "-").replaceAll("(^-)|(-$)", "").replace('-', '_');
            String profileQuery = "select " + fieldSlug + " from country_profiles where country = ?";
            Cursor profileCursor = db.rawQuery(profileQuery, new String[]{String.valueOf(countryName)});
            if (profileCursor != null && profileCursor.getCount() > 0) {
                profileCursor.moveToFirst();
                String fieldValue = profileCursor.getString(profileCursor.getColumnIndexOrThrow(fieldSlug));
                // Empty values are skipped, so a category gets a heading only when at least one of
                // its fields has content for this country.
                if(!fieldValue.isEmpty()) {
                    if(!usedCategories.contains(categoryName)) {
                        usedCategories.add(categoryName);
                        html += "<h2>" + categoryName + "</h2>";
                    }

                    html += "<h3>" + fieldName + "</h3>";
                    html += fieldValue;
                }
            }
            profileCursor.close();
        }
        categoriesCursor.close();
        dbHelper.close();

        html += "</body></html>";
        // The page is passed as base64 so that characters such as # in the CSS colours are not
        // read as URL syntax by loadData. getBytes uses the platform default charset, which is
        // UTF-8 on Android.
        String base64Html = Base64.encodeToString(html.getBytes(), Base64.DEFAULT);

        webView.loadData(base64Html, "text/html; charset=UTF-8", "base64");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow acts like the back button and returns to the previous
                // screen.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
