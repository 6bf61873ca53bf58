/*
 * Casts value to Boolean, which throws on null or any other type, then stores it through
 * adapter.setBoolean.
 */
package com.selrorel.common.datalocal.dataStore

public suspend fun appDataStoreFieldBooleanWriter(
    adapter: AsyncStorageAdapter,
    key: String,
    value: Any?
): Boolean = adapter.setBoolean(key, value as Boolean)
