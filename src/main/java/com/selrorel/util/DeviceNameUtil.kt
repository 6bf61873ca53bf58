/*
 * Turns a device model string into a marketing name by looking it up in a SQLite database shipped
 * in the app assets, and caches the answer in shared preferences. getMarketingName checks that
 * cache first. On a miss, openDatabaseFromAssets copies the asset over the app's database file and
 * opens it. The method then queries a single column, closes the cursor and database, and stores
 * the name with DATABASE_VERSION. The SQLiteOpenHelper callbacks are empty, so the helper's own
 * create and upgrade path does no work.
 */
package com.selrorel.util

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log

import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class DeviceNameUtil(
    private val context: Context,
) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
    companion object {
        private const val DATABASE_NAME = "android-devices.db"
        private const val DATABASE_VERSION = 1
        private const val TABLE_NAME = "supported_devices"
        private const val DEVICE_COLUMN = "Model"
        private const val MARKETING_COLUMN = "MarketingName"
        private const val PREF_NAME_KEY = "DeviceMarketingName"
        private const val PREF_DEVICE_DB_KEY = "DeviceMarketingVersion"
    }

    /**
     * The cached name is not stored per model, so once written it is returned for any modelName
     * while the version check passes.
     */
    fun getMarketingName(modelName: String): String {
        val preferences = context.getSharedPreferences("meineBIG", Context.MODE_PRIVATE)
        var marketingName = modelName

        val storedMarketingName = preferences.getString(PREF_NAME_KEY, null)
        // The default of 1 equals DATABASE_VERSION, so a missing version entry still counts as a
        // match and only a stored name is needed for a cache hit.
        val storedVersion = preferences.getInt(PREF_DEVICE_DB_KEY, 1)
        if (storedMarketingName != null && storedVersion == DATABASE_VERSION) {
            return storedMarketingName
        }

        // If the copy fails, the plain model name is returned and nothing is cached, so the next
        // call tries the assets again.
        val database: SQLiteDatabase = openDatabaseFromAssets() ?: return marketingName
        val columns = arrayOf(MARKETING_COLUMN)
        val cursor: Cursor =
            database.query(
                TABLE_NAME,
                columns,
                "$DEVICE_COLUMN = ?",
                arrayOf(modelName),
                null,
                null,
                null,
            )
        val columnIndex = cursor.getColumnIndex(MARKETING_COLUMN)
        // When no row matches, moveToFirst is false and marketingName keeps the model string. That
        // fallback is still cached below, so an unknown model such as "XYZ" is stored as "XYZ".
        if (cursor.moveToFirst() && columnIndex >= 0) {
            cursor.getString(columnIndex)?.let { marketingName = it }
        }
        cursor.close()
        database.close()
        val editor = preferences.edit()
        editor.putString(PREF_NAME_KEY, marketingName)
        editor.apply()
        val editorVersion = preferences.edit()
        editorVersion.putInt(PREF_DEVICE_DB_KEY, DATABASE_VERSION)
        editorVersion.apply()
        return marketingName
    }

    private fun openDatabaseFromAssets(): SQLiteDatabase? {
        val assetManager = context.assets
        return try {
            val dbFile = context.getDatabasePath(DATABASE_NAME)
            // Every call that misses the cache overwrites the database file with a fresh copy of
            // the asset.
            assetManager.open("devicelist/$DATABASE_NAME").use { inputStream: InputStream ->
                FileOutputStream(dbFile).use { inputStream.copyTo(it) }
            }
            // Only an IOException is turned into null here.
            SQLiteDatabase.openDatabase(dbFile.path, null, SQLiteDatabase.OPEN_READWRITE)
        } catch (e: IOException) {
            Log.e("DeviceNameUtil", "Error opening database from assets", e)
            null
        }
    }

    override fun onCreate(db: SQLiteDatabase?) {
        // No-op, we don't create the database here
    }

    override fun onUpgrade(
        db: SQLiteDatabase?,
        oldVersion: Int,
        newVersion: Int,
    ) {
        // No-op, we don't upgrade the database here
    }
}
