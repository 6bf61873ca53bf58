/*
 * Casts value to String, which throws on null or any other type, then stores it through
 * adapter.setString.
 */
package com.selrorel.common.datalocal.dataStore

public suspend fun appDataStoreFieldStringWriter(
    adapter: AsyncStorageAdapter,
    key: String,
    value: Any?
): Boolean = adapter.setString(key, value as String)
