/*
 * Stores favourite places in one SQLite table through SQLiteOpenHelper, keyed in practice by place
 * name. Adding, checking and deleting all match on the name; the AUTOINCREMENT _id only sets the
 * listing order. TypePoi is stored by name() and restored with valueOf. Each call gets its
 * database from getReadableDatabase or getWritableDatabase.
 */
package com.dalterio.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalterio.model.PoiBean;
import com.dalterio.model.TypePoi;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourite places, one row a name (a second place under the same name is refused).
 */
public class FavoritePoiConfig extends SQLiteOpenHelper {

    private static final String TABLE = "favorite_poi";

    public FavoritePoiConfig(Context context) {
        // Uses the application context. At schema version 1 with an empty onUpgrade, a version
        // change leaves the table untouched.
        super(context.getApplicationContext(), "favorite_poi.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The UNIQUE name column makes a repeated name fail on insert, and NOT NULL makes a
        // missing name fail.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL UNIQUE,"
                + " address TEXT, city TEXT, latitude REAL, longitude REAL, type TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The new row id, or -1 when the place has no name or the name is already stored.
     */
    public long add(PoiBean poi) {
        ContentValues values = new ContentValues();
        values.put("name", poi.getName());
        values.put("address", poi.getAddress());
        values.put("city", poi.getCity());
        values.put("latitude", poi.getLatitude());
        values.put("longitude", poi.getLongitude());
        values.put("type", poi.getTypePoi() == null ? null : poi.getTypePoi().name());
        // SQLiteDatabase.insert reports a constraint failure by returning -1 instead of throwing.
        return getWritableDatabase().insert(TABLE, null, values);
    }

    public boolean isFavorite(PoiBean poi) {
        return poi.getName() != null && DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE,
                "name = ?", new String[]{poi.getName()}) > 0;
    }

    /**
     * Newest first.
     */
    public List<PoiBean> getFavoriteList() {
        List<PoiBean> list = new ArrayList<>();
        // AUTOINCREMENT ids only grow, so ordering by _id descending lists the most recently added
        // first; try-with-resources closes the cursor.
        try (Cursor c = getReadableDatabase().query(TABLE, null, null, null, null, null, "_id DESC")) {
            while (c.moveToNext()) {
                PoiBean poi = new PoiBean();
                poi.setName(c.getString(c.getColumnIndexOrThrow("name")));
                poi.setAddress(c.getString(c.getColumnIndexOrThrow("address")));
                poi.setCity(c.getString(c.getColumnIndexOrThrow("city")));
                poi.setLatitude(c.getDouble(c.getColumnIndexOrThrow("latitude")));
                poi.setLongitude(c.getDouble(c.getColumnIndexOrThrow("longitude")));
                String type = c.getString(c.getColumnIndexOrThrow("type"));
                // valueOf throws if a stored type name is not a current TypePoi constant.
                poi.setTypePoi(type == null ? null : TypePoi.valueOf(type));
                list.add(poi);
            }
        }
        return list;
    }

    public boolean deleteFavorite(PoiBean poi) {
        // False for a null name or when no row had that name.
        return poi.getName() != null
                && getWritableDatabase().delete(TABLE, "name = ?", new String[]{poi.getName()}) > 0;
    }

    /**
     * True when the store is empty afterwards.
     */
    public boolean clearFavorites() {
        getWritableDatabase().delete(TABLE, null, null);
        return true;
    }
}
