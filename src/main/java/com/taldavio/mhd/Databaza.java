/*
 * Serves a SQLite database that ships prebuilt in the assets under the same name as the database
 * file. openDataBase copies the asset to getDatabasePath(name) once and only then opens it through
 * the helper, so onCreate and onUpgrade stay empty and the schema and rows come wholly from the
 * asset. Callers open a fresh helper for each read and close the database themselves.
 */
package com.taldavio.mhd;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the timetable database bundled in the assets. The first time, the file is copied to the
 * app's database path, where getReadableDatabase() opens it too.
 */
public class Databaza extends SQLiteOpenHelper {
    private final Context context;
    private final String name;

    public Databaza(Context context, String name) {
        super(context, name, null, 1);
        this.context = context;
        this.name = name;
    }

    public SQLiteDatabase openDataBase() {
        File file = context.getDatabasePath(name);
        // The copy runs only while no file exists, so rows written later, such as the CasKody row
        // GrafikonTest inserts, stay in place, and a changed asset does not replace an existing
        // copy.
        if (!file.exists()) {
            // The databases directory may not exist before the first database is created.
            file.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(name);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at end of stream, and the loop stops on any count that is not
                // positive.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                // A failed copy surfaces unchecked, so callers in lifecycle methods and click
                // handlers need no throws clause.
                throw new RuntimeException(e);
            }
        }
        // Opens the copied file; Grafikon and Nastroje close what they get back once their cursor
        // is read.
        return getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
