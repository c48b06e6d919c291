/*
 * Holds a country's name, code and a context, and looks up the flag as a drawable resource named
 * after the code, falling back to a generic flag.
 */
package com.zenvodor.worldfacts;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class WorldFactsCountry {

    private String name;
    private String code;
    private Context context;

    public WorldFactsCountry(String name, String code, Context context) {
        this.name = name;
        this.code = code;
        this.context = context;
    }

    public Drawable getDrawableFlag() {
        Drawable flag;
        Resources res = context.getResources();
        String drawableName = code + "_flag";
        // getIdentifier returns 0 when no drawable with that name exists, for example fr_flag for
        // code fr. In that case the generic flag is returned instead.
        int resId = res.getIdentifier(drawableName, "drawable", context.getPackageName());

        if(resId != 0) {
            flag = ContextCompat.getDrawable(context.getApplicationContext(), resId);
        } else {
            flag = ContextCompat.getDrawable(context.getApplicationContext(), R.drawable.generic_flag);
        }

        return flag;
    }
}
