/*
 * Keeps strings, booleans and ints in a Preferences DataStore. Each value is turned into bytes,
 * passed through DataCipher, and stored under a byte-array key named by the caller. Reads go
 * through readPreference, which takes one snapshot of dataStore.data and decrypts the entry, and
 * writes go through writePreference, which encrypts and then edits. Failures are logged through
 * Logger and come back as the caller's default, null or false rather than being thrown.
 * observeString is the streaming read; it decrypts on each emission and drops repeated values.
 */
package com.selrorel.common.datalocal.dataStore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.byteArrayPreferencesKey
import androidx.datastore.preferences.core.edit

import com.selrorel.common.logging.Logger

import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.StandardCharsets.UTF_8

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

public class AsyncStorageAdapterImpl @Inject constructor(
    private val dataStore: DataStore<Preferences>,
    private val logger: Logger,
    private val dataCipher: DataCipher
) : AsyncStorageAdapter {

    override fun observeString(key: String, defaultValue: String?): Flow<String?> {
        // Each new Preferences snapshot is mapped on its own, so a failure for one emission yields
        // defaultValue for that emission and does not end the flow; distinctUntilChanged then
        // drops results equal to the previous one.
        return dataStore.data.map { preferences ->
            try {
                val byteArray = preferences[byteArrayPreferencesKey(key)]
                // A null result from decryptAndDecode falls through to defaultValue, just like a
                // missing key.
                val value = byteArray?.let { dataCipher.decryptAndDecode(it)?.toString(UTF_8) }
                value ?: defaultValue
            } catch (e: IOException) {
                logger.error(
                    "StorageAdapter.observeString failed due to IOException, args: key=$key",
                    e
                )
                defaultValue
            } catch (e: Exception) {
                logger.error("StorageAdapter.observeString failed, args: key=$key", e)
                defaultValue
            }
        }.distinctUntilChanged()
    }

    override suspend fun getString(key: String, defaultValue: String?): String? {
        // readPreference returns null both for a missing key and for a failed read, so both cases
        // give defaultValue; a stored empty string comes back as "" and is not replaced.
        return readPreference(key)?.toString(UTF_8) ?: defaultValue
    }

    /**
     * A null value deletes the key, so a later getString returns the default. A failed write
     * returns false without reaching removeKey, because the elvis operator only reacts to null.
     */
    override suspend fun setString(key: String, value: String?) =
        value?.let { writePreference(key, it.toByteArray(UTF_8)) } ?: removeKey(key)

    override suspend fun getBoolean(key: String, defaultValue: Boolean?): Boolean? {
        val byteArray = readPreference(key) ?: return defaultValue
        // Only the byte 1 reads as true, so any other single byte, such as 0 or 2, reads as false;
        // data of any other length gives the default.
        if (byteArray.size == 1) {
            return byteArray[0] == 1.toByte() // Convert 1 to true, 0 to false
        } else {
            logger.error("Error: ByteArray for boolean key $key must be 1 byte long, found ${byteArray.size} bytes")
            return defaultValue
        }
    }

    /**
     * This decodes the same way as the nullable overload, for callers that need a non-null result.
     */
    override suspend fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        val byteArray = readPreference(key) ?: return defaultValue
        if (byteArray.size == 1) {
            return byteArray[0] == 1.toByte() // Convert 1 to true, 0 to false
        } else {
            logger.error("Error: ByteArray for boolean key $key must be 1 byte long, found ${byteArray.size} bytes")
            return defaultValue
        }
    }

    override suspend fun setBoolean(key: String, value: Boolean): Boolean {
        // Convert boolean to a ByteArray. We'll use a single byte: 0x01 for true, 0x00 for false.
        val byteArray = byteArrayOf(if (value) 1 else 0)
        // Write the ByteArray to preferences
        return writePreference(key, byteArray)
    }

    override suspend fun getInt(key: String, defaultValue: Int?): Int? {
        val byteArray = readPreference(key) ?: return defaultValue
        // The length check comes before ByteBuffer.int, which would throw on fewer than 4 bytes
        // and ignore any bytes past the fourth.
        if (byteArray.size != 4) {
            logger.error("Error: ByteArray must be exactly 4 bytes long.")
            return defaultValue
        }
        val byteBuffer = ByteBuffer.wrap(byteArray)
        byteBuffer.order(ByteOrder.BIG_ENDIAN) // Set byte order
        // For example, the stored bytes 00 00 01 2C decode to 300, the same layout that setInt
        // writes.
        return byteBuffer.int
    }

    override suspend fun setInt(key: String, value: Int): Boolean {
        // The order set here must match the one getInt uses; for example, 300 is written as 00 00
        // 01 2C.
        val byteBuffer = ByteBuffer.allocate(4)  // Int in Java is 4 bytes
        byteBuffer.order(ByteOrder.BIG_ENDIAN)  // Optional: Set byte order
        byteBuffer.putInt(value)
        val byteArray = byteBuffer.array()  // Convert byte buffer to byte array
        return writePreference(key, byteArray)
    }

    override suspend fun removeAll(): Boolean {
        return try {
            // This clears every key in this DataStore, including entries this class did not write.
            dataStore.edit { it.clear() }
            true
        } catch (e: Exception) {
            logger.error("StorageAdapter.removeAll failed", e)
            false
        }
    }

    /**
     * Both catch branches return false and differ only in the logged message.
     */
    override suspend fun removeKey(key: String): Boolean = try {
        dataStore.edit { preferences ->
            preferences.remove(byteArrayPreferencesKey(key))
        }
        true
    } catch (e: IOException) {
        logger.error("StorageAdapter.removePreference failed due to IOException, args: key=$key", e)
        false
    } catch (e: Exception) {
        logger.error("StorageAdapter.removePreference failed, args: key=$key", e)
        false
    }

    override suspend fun exists(key: String): Boolean {
        return try {
            // This checks that the raw entry is present without decrypting it, so an entry that
            // fails decryption still counts as existing.
            val preferences = dataStore.data.first()
            preferences.contains(byteArrayPreferencesKey(key))
        } catch (e: IOException) {
            logger.error("StorageAdapter.exists failed due to IOException, args: key=$key", e)
            false
        } catch (e: Exception) {
            logger.error("StorageAdapter.exists failed, args: key=$key", e)
            false
        }
    }

    /**
     * Takes a value for a key in the DataStore and decrypts it.
     */
    private suspend fun readPreference(key: String): ByteArray? = try {
        // first() reads the current snapshot once instead of staying subscribed.
        val preferences = dataStore.data.first()
        preferences[byteArrayPreferencesKey(key)]?.let { encodedBytes ->
            dataCipher.decryptAndDecode(encodedBytes)
        }
    } catch (e: IOException) {
        logger.error(
            "StorageAdapter.readPreference failed due to IOException, args: key=$key",
            e
        )
        null
    } catch (e: Exception) {
        logger.error("StorageAdapter.readPreference failed, args: key=$key", e)
        null
    }

    /**
     * Writes an encrypted value to the Data Store under a key.
     */
    private suspend fun writePreference(key: String, value: ByteArray): Boolean = try {
        // Encryption runs before edit, so if the cipher throws, the stored value stays unchanged.
        val encodedMessage = dataCipher.encryptAndEncode(value)
        dataStore.edit { preferences ->
            preferences[byteArrayPreferencesKey(key)] = encodedMessage
        }
        true
    } catch (e: IOException) {
        logger.error(
            "StorageAdapter.writePreference failed due to IOException, args: key=$key",
            e
        )
        false
    } catch (e: Exception) {
        logger.error("StorageAdapter.writePreference failed, args: key=$key", e)
        false
    }
}
