/*
 * Binds cursor rows to list items that show a country's name and flag. The list inflates a row
 * once in newView and refills it in bindView for each cursor position, choosing the flag from the
 * row's code.
 */
package com.zenvodor.worldfacts;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class CountryCursorAdapter extends CursorAdapter {

    public CountryCursorAdapter(Context context, Cursor cursor, int flags) {
        super(context, cursor, 0);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false so that the parent list adds the row itself.
        return LayoutInflater.from(context).inflate(R.layout.listitem_country, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        // Find fields to populate in inflated template
        TextView countryName = view.findViewById(R.id.countryName);
        ImageView imageView = view.findViewById(R.id.flagImage);

        // Extract properties from cursor
        String country = cursor.getString(cursor.getColumnIndexOrThrow("country"));
        // getColumnIndexOrThrow throws IllegalArgumentException if the cursor has no column with
        // this name.
        String code = cursor.getString(cursor.getColumnIndexOrThrow("code"));

        // Populate fields with extracted properties
        countryName.setText(country);
        WorldFactsCountry wfCountry = new WorldFactsCountry(country, code, context);
        imageView.setImageDrawable(wfCountry.getDrawableFlag());
    }
}
