/*
 * Declares suspending typed get, set, exists and remove calls on string keys, plus a Flow for
 * watching a string value; writes and removals return a Boolean.
 */
package com.selrorel.common.datalocal.dataStore

import kotlinx.coroutines.flow.Flow

/**
 * This interface is a storage adapter for handling asynchronous
 * data storage operations.
 */
interface AsyncStorageAdapter {
    suspend fun getBoolean(key: String, defaultValue: Boolean? = null): Boolean?
    suspend fun setBoolean(key: String, value: Boolean): Boolean
    /**
     * With a plain Boolean default, the call resolves to this overload rather than the nullable
     * one above, so the result is never null.
     */
    suspend fun getBoolean(key: String, defaultValue: Boolean): Boolean
    suspend fun setString(key: String, value: String?): Boolean
    suspend fun getString(key: String, defaultValue: String? = null): String?
    fun observeString(key: String, defaultValue: String?): Flow<String?>
    suspend fun getInt(key: String, defaultValue: Int? = null): Int?
    suspend fun setInt(key: String, value: Int): Boolean
    suspend fun exists(key: String): Boolean
    suspend fun removeKey(key: String): Boolean
    suspend fun removeAll(): Boolean
}
