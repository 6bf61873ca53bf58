package com.selrorel.common.datalocal.dataStore

import android.content.Context

/**
 * An interface for storing and retrieving data in a storage medium
 */
interface StorageAdapter {

    /**
     * Initializes the storage adapter with a context.
     * @param applicationContext The context to use.
     */
    fun initialize(applicationContext: Context)

    /**
     * Retrieves a string from storage.
     * @param key The key of the string to retrieve.
     * @param defaultValue The default value to return if the key does not exist.
     * @return The string if it exists, otherwise the default value.
     */
    fun getString(key: String, defaultValue: String? = null): String?

    /**
     * Stores a string in storage.
     * @param key The key of the string to store.
     * @param value The string to store.
     * @return True if the string was successfully stored, false otherwise.
     */
    fun setString(key: String, value: String): Boolean

    /**
     * Retrieves an integer from storage.
     * @param key The key of the integer to retrieve.
     * @param defaultValue The default value to return if the key does not exist.
     * @return The integer if it exists, otherwise the default value.
     */
    fun getInt(key: String, defaultValue: Int? = null): Int?

    /**
     * Stores an integer in storage.
     * @param key The key of the integer to store.
     * @param value The integer to store.
     * @return True if the integer was successfully stored, false otherwise.
     */
    fun setInt(key: String, value: Int): Boolean

    /**
     * Retrieves a boolean from storage.
     * @param key The key of the boolean to retrieve.
     * @param defaultValue The default value to return if the key does not exist.
     * @return The boolean if it exists, otherwise the default value.
     */
    fun getBoolean(key: String, defaultValue: Boolean? = null): Boolean?

    /**
     * Stores a boolean in storage.
     * @param key The key of the boolean to store.
     * @param value The boolean to store.
     * @return True if the boolean was successfully stored, false otherwise.
     */
    fun setBoolean(key: String, value: Boolean): Boolean

    /**
     * Removes a value from storage.
     * @param key The key of the value to remove.
     * @return True if the value was successfully removed, false otherwise.
     */
    fun remove(key: String): Boolean

    /**
     * Removes all values from storage.
     * @return True if all values were successfully removed, false otherwise.
     */
    fun removeAll(): Boolean

    /**
     * Checks if a value exists in storage.
     * @param key The key of the value to check.
     * @return True if the value exists, false otherwise.
     */
    fun exists(key: String): Boolean

    /**
     * Retrieves all values from storage.
     * @return A map of all values in storage.
     */
    fun getAll(): Map<String, Any?>?
}
