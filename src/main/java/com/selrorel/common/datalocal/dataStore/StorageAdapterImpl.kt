package com.selrorel.common.datalocal.dataStore

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

import com.selrorel.common.logging.Logger

import javax.inject.Inject

/**
 * An implementation of the StorageAdapter that uses shared preferences to store data
 */
class StorageAdapterImpl @Inject constructor(private val logger: Logger) : StorageAdapter {

    /**
     * Every call that needs storage throws this same instance before initialize has run. The catch
     * blocks turn it into false or the default value.
     */
    private val notInitializedException = Exception("StorageAdapter has not been initialized.")
    private var sharedPreferences: SharedPreferences? = null

    /**
     * Initializes the StorageAdapter with the provided context. This sets up the EncryptedSharedPreferences.
     *
     * @param context The context to use for initializing the EncryptedSharedPreferences.
     */
    override fun initialize(context: Context) {
        // The master key is created in the Android Keystore on the first call and reused on later
        // calls.
        val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)

        logger.withContext(this::class)

        // Changing the file name opens a different, empty store. Keys use the deterministic SIV
        // scheme, so the same plain key always maps to the same stored key and contains can find
        // it.
        sharedPreferences = EncryptedSharedPreferences.create(
            "encryptedSharedPrefs",
            masterKeyAlias,
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    /**
     * Retrieves a string value from the encrypted shared preferences.
     *
     * @param key The key to retrieve the string value for.
     * @param defaultValue The default value to return if the key does not exist.
     * @return The string value if it exists, the default value otherwise.
     */
    override fun getString(key: String, defaultValue: String?): String? {
        // A missing key throws inside get, so an absent value is logged as an error and returns
        // defaultValue.
        return try {
            get(key, defaultValue)
        } catch (e: Exception) {
            logger.error("StorageAdapter.getString failed, args: key=$key", e)
            defaultValue
        }
    }

    /**
     * Stores a string value in the encrypted shared preferences.
     *
     * @param key The key to store the string value for.
     * @param value The string value to store.
     * @return True if the operation was successful, false otherwise.
     */
    override fun setString(key: String, value: String): Boolean {
        return try {
            set(key, value)
            true
        } catch (e: Exception) {
            logger.error("StorageAdapter.setString failed, args: key=$key", e)
            false
        }
    }

    /**
     * Retrieves an integer value from the encrypted shared preferences.
     *
     * @param key The key to retrieve the integer value for.
     * @param defaultValue The default value to return if the key does not exist.
     * @return The integer value if it exists, the default value otherwise.
     */
    override fun getInt(key: String, defaultValue: Int?): Int? {
        // A stored "42" returns 42. A stored value that does not parse returns null, not
        // defaultValue.
        return try {
            get(key, defaultValue?.toString())?.toIntOrNull()
        } catch (e: Exception) {
            logger.error("StorageAdapter.getInt failed, args: key=$key", e)
            defaultValue
        }
    }

    /**
     * Stores an integer value in the encrypted shared preferences.
     *
     * @param key The key to store the integer value for.
     * @param value The integer value to store.
     * @return True if the operation was successful, false otherwise.
     */
    override fun setInt(key: String, value: Int): Boolean {
        return try {
            set(key, value.toString())
            true
        } catch (e: Exception) {
            logger.error("StorageAdapter.setInt failed, args: key=$key", e)
            false
        }
    }

    /**
     * Retrieves a boolean value from the encrypted shared preferences.
     *
     * @param key The key to retrieve the boolean value for.
     * @param defaultValue The default value to return if the key does not exist.
     * @return The boolean value if it exists, the default value otherwise.
     */
    override fun getBoolean(key: String, defaultValue: Boolean?): Boolean? {
        // Strict parsing accepts only "true" or "false", so a stored "TRUE" returns null.
        return try {
            get(key, defaultValue?.toString())?.toBooleanStrictOrNull()
        } catch (e: Exception) {
            logger.error("StorageAdapter.getBoolean failed, args: key=$key", e)
            defaultValue
        }
    }

    /**
     * Stores a boolean value in the encrypted shared preferences.
     *
     * @param key The key to store the boolean value for.
     * @param value The boolean value to store.
     * @return True if the operation was successful, false otherwise.
     */
    override fun setBoolean(key: String, value: Boolean): Boolean {
        return try {
            set(key, value.toString())
            true
        } catch (e: Exception) {
            logger.error("StorageAdapter.setBoolean failed, args: key=$key", e)
            false
        }
    }

    /**
     * Removes a key-value pair from the encrypted shared preferences.
     *
     * @param key The key to remove the value for.
     * @return True if the operation was successful, false otherwise.
     */
    override fun remove(key: String): Boolean {
        return try {
            // apply writes asynchronously, so true means the removal was queued, not that it is
            // already on disk.
            val editor = (sharedPreferences ?: throw notInitializedException).edit()
            editor.remove(key)
            editor.apply()
            true
        } catch (e: Exception) {
            logger.error("StorageAdapter.remove failed, args: key=$key", e)
            false
        }
    }

    /**
     * Removes all key-value pairs from the encrypted shared preferences.
     *
     * @return True if the operation was successful, false otherwise.
     */
    override fun removeAll(): Boolean {
        return try {
            // clear removes every entry in this encrypted file, including values stored under any
            // key.
            val editor = (sharedPreferences ?: throw notInitializedException).edit()
            editor.clear()
            editor.apply()
            true
        } catch (e: Exception) {
            logger.error("StorageAdapter.removeAll failed", e)
            false
        }
    }

    /**
     * Retrieves a value associated with a given key from the storage (sharedPreferences).
     *
     * This is a low-level retrieval operation that works with string values.
     * It can be used as a base method for more specific retrieval methods.
     *
     * @param key The key whose associated value is to be returned.
     * @param defaultValue The default value to return if the associated value is not a string.
     * @return The string value associated with the key, or the default value if the associated value is not a string.
     * @throws Exception if the storage has not been initialized or the key does not exist.
     */
    private fun get(key: String, defaultValue: String?): String? {
        // Because absent keys throw here, the defaultValue given to getString is used only if the
        // stored value is null.
        return if ((sharedPreferences ?: throw notInitializedException).contains(key)) {
            sharedPreferences!!.getString(key, defaultValue)
        } else {
            throw Exception("Key does not exist.")
        }
    }

    /**
     * Saves a value to the storage (sharedPreferences) with a given key.
     *
     * This is a low-level storage operation that works with string values.
     * It can be used as a base method for more specific storage methods.
     *
     * @param key The key with which the value is to be associated.
     * @param value The string value to be saved.
     */
    private fun set(key: String, value: String) {
        // Every value is stored as a String, which is why getInt and getBoolean parse the text
        // they read back.
        val editor = (sharedPreferences ?: throw notInitializedException).edit()
        editor.putString(key, value)
        editor.commit()
        editor.apply()
    }

    /**
     * Checks if a specific key exists in the SharedPreferences.
     *
     * @param key The key to check for existence.
     * @return Returns true if the key exists, false otherwise.
     */
    override fun exists(key: String): Boolean {
        // This returns false before initialize instead of throwing.
        return sharedPreferences?.contains(key) ?: false
    }


    /**
     * Attempts to retrieve all stored key-value pairs from SharedPreferences.
     *
     * @return Returns a map containing all stored keys and values, or null if the storage has not been initialized.
     */
    override fun getAll(): Map<String, Any?>? {
        // This returns null before initialize. Values written through this class are all Strings.
        return sharedPreferences?.all
    }
}
