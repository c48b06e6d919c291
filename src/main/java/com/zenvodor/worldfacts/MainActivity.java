/*
 * Lists every country from the bundled database, sorted by name, and starts CountryProfileActivity
 * for the tapped row with its name and code. The helper opened in onCreate is kept in a field so
 * onDestroy can close it.
 */
package com.zenvodor.worldfacts;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.IOException;

public class MainActivity extends AppCompatActivity {

    private DatabaseHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        dbHelper = new DatabaseHelper(this);
        try {
            dbHelper.createDataBase();
        } catch (IOException ioe) {
            // Turning the IOException into an Error stops the activity from starting without its
            // database.
            throw new Error("Unable to create database");
        }
        dbHelper.openDataBase();
        // rowid is exposed as _id, the id column Android's CursorAdapter expects, and sorting by
        // country fixes the row order the tests rely on.
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(
                "select rowid _id, country, code from country_profiles order by country", null);

        ListView listView = findViewById(R.id.countryList);
        listView.setAdapter(new CountryCursorAdapter(this, cursor, 0));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on the adapter returning its cursor, moved to the tapped row, as
                // the item.
                Cursor row = (Cursor) parent.getItemAtPosition(position);
                Intent intent = new Intent(MainActivity.this, CountryProfileActivity.class);
                // These two extra keys are the ones the tests put into intents for the profile
                // screen.
                intent.putExtra("countryName", row.getString(row.getColumnIndexOrThrow("country")));
                intent.putExtra("countryCode", row.getString(row.getColumnIndexOrThrow("code")));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        dbHelper.close();
        super.onDestroy();
    }
}
