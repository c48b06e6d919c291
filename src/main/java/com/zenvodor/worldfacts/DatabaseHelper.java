/*
 * Copies a prebuilt SQLite file from the app's assets to the app's database path once, then opens
 * it through SQLiteOpenHelper. Callers must run createDataBase before any open, or the helper
 * would create an empty database under the same name. Since onCreate and onUpgrade are empty, the
 * schema and data come only from the asset.
 */
package com.zenvodor.worldfacts;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the database that ships in the app's assets, copied to the app's database path on first
 * use.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "worldfacts.db";

    private final Context context;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    public void createDataBase() throws IOException {
        File dbFile = context.getDatabasePath(DB_NAME);
        // An existing file is kept, so the asset is copied only on first run and never replaces an
        // installed copy.
        if (dbFile.exists()) {
            return;
        }
        // The database directory may not exist yet on a fresh install.
        dbFile.getParentFile().mkdirs();
        InputStream in = context.getAssets().open(DB_NAME);
        OutputStream out = new FileOutputStream(dbFile);
        try {
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 at end of stream, which ends the loop.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } finally {
            out.close();
            in.close();
        }
    }

    public void openDataBase() throws SQLException {
        // The returned database is dropped here; the helper keeps it open for later
        // getReadableDatabase calls.
        getReadableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
