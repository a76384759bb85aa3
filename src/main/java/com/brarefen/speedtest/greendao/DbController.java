/*
 * Stores speed-test records in a SQLite table through one helper held by a per-application
 * singleton. insertWifiEntity appends records, getWifiEntity reads them back newest first, and
 * deleteWifiEntity removes them all. The table is created the first time the database is opened,
 * at schema version 1.
 */
package com.brarefen.speedtest.greendao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DbController {

    private static DbController instance;
    private final Context context;
    private final SQLiteOpenHelper helper;

    private DbController(Context context) {
        this.context = context;
        helper = new SQLiteOpenHelper(context, "speed_test.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE wifi_entity (_id INTEGER PRIMARY KEY AUTOINCREMENT, wifi_name TEXT, delay INTEGER, speed INTEGER, time INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Keyed to the application context: a caller with a different application, as each test has,
     * gets a new controller and helper instead of one bound to an old context.
     */
    public static synchronized DbController getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new DbController(application);
        }
        return instance;
    }

    public void insertWifiEntity(WifiEntity entity) {
        helper.getWritableDatabase().execSQL("INSERT INTO wifi_entity (wifi_name, delay, speed, time) VALUES (?, ?, ?, ?)",
                new Object[]{entity.wifiName, entity.delay, entity.speed, entity.time});
    }

    public List<WifiEntity> getWifiEntity() {
        List<WifiEntity> entities = new ArrayList<>();
        // Records with the same time are ordered by the later insert first, since _id grows with
        // each row; try-with-resources closes the cursor.
        try (Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT wifi_name, delay, speed, time FROM wifi_entity ORDER BY time DESC, _id DESC", null)) {
            while (cursor.moveToNext()) {
                entities.add(new WifiEntity(cursor.getString(0), cursor.getLong(1), cursor.getLong(2), cursor.getLong(3)));
            }
        }
        return entities;
    }

    public void deleteWifiEntity() {
        helper.getWritableDatabase().execSQL("DELETE FROM wifi_entity");
    }
}
