/*
 * Moves stored values from a synchronous key-value store into a suspending one, then clears the
 * old store. migrate runs a fixed order: initialize the old adapter, seed defaults for four app
 * fields into it, copy those app fields, copy user entries matched by key prefix, and wipe the old
 * store. App fields are skipped when the new store already has them, while user entries are
 * written regardless. A failed write or parse surfaces as a MigrationException, which migrate logs
 * and reports as false; cancellation is rethrown.
 */
package com.selrorel.common.datalocal.dataStore

import android.content.Context
import com.selrorel.common.logging.Logger
import kotlin.coroutines.cancellation.CancellationException
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class EncryptedSharedPreferencesMigrator @Inject constructor(
    private val asyncStorageAdapter: AsyncStorageAdapter,
    private val sharedPrefsAdapter: StorageAdapter,
    private val logger: Logger,
    @ApplicationContext private val applicationContext: Context
) {

    init {
        logger.withContext(this::class)
    }

    /**
     * @return boolean if the migration was successful
     */
    suspend fun migrate(): Boolean {
        // Returns true only when every step finished. Any exception other than cancellation,
        // including a MigrationException, is logged and turned into false.
        return try {
            // The old store must be initialized before the seeding and reads that follow use it.
            sharedPrefsAdapter.initialize(applicationContext = applicationContext)
            createAppDataStoreIfNotExists(sharedPrefsAdapter = sharedPrefsAdapter)
            migrateAppData()
            migrateUserData()
            // Clearing runs last, so a failure in any earlier step returns false with the old data
            // still in place; a false result from removeAll also counts as failure.
            if (!sharedPrefsAdapter.removeAll()) {
                throw MigrationException("Migration failed while clearing the old store")
            }
            return true
        } catch (e: MigrationException) {
            logger.error(e.message ?: "", e)
            return false
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.error(e.message ?: "", e)
            return false
        }
    }

    /**
     * Writes each of the four app fields' initial value into the old store when its key is absent,
     * so migrateAppData finds a value for every field and copies it. An initial value that is not
     * an Int, String or Boolean is not written.
     */
    fun createAppDataStoreIfNotExists(sharedPrefsAdapter: StorageAdapter) {
        val initialFields = listOf(
            AppDataStoreField.IsAppCrashedKey,
            AppDataStoreField.LastDisplayedBigtionaerOnBoardingVersionKey,
            AppDataStoreField.AppRatingRejectedKey,
            AppDataStoreField.LastDateAppRatedKey
        )
        initialFields.forEach { appDataStoreField ->

            if (!sharedPrefsAdapter.exists(appDataStoreField.fieldName)) {
                val initValue = appDataStoreField.initialValue
                when (initValue) {
                    is Int -> sharedPrefsAdapter.setInt(
                        appDataStoreField.fieldName,
                        initValue
                    )
                    is String -> sharedPrefsAdapter.setString(
                        appDataStoreField.fieldName,
                        initValue
                    )
                    is Boolean -> sharedPrefsAdapter.setBoolean(
                        appDataStoreField.fieldName,
                        initValue
                    )
                }
            }
        }
    }


    @Throws(MigrationException::class)
    suspend fun migrateUserData() {
        val preferences = sharedPrefsAdapter.getAll()
        if(preferences == null) return
        // Each value is turned into a string and reparsed by type: an Int 3 becomes "3" and then 3
        // again, and a Boolean true becomes "true". Null keys, null values and keys matching none
        // of the three prefixes are not copied. Unlike app fields, these entries are written even
        // when the new store already holds the key.
        preferences.entries.forEach { entry ->
            val key = entry.key
            val value = entry.value?.toString()
            if (key != null && value != null) {
                when {
                    key.startsWith("firstName") -> {
                        setString(key,value)
                    }
                    key.startsWith("loginCounter") -> {
                        setInt(key, value)
                    }
                    key.startsWith("trackingConsent") -> {
                        setBoolean(key,value)
                    }
                }
            }
        }
    }

    @Throws(MigrationException::class)
    private suspend fun setInt(key: String, value: String?) {
        try {
            logger.info("migrate field $key")
            if(value == null) return
            val valueInt= value.toInt()
            val wasSuccessful = asyncStorageAdapter.setInt(key, valueInt)
            if (!wasSuccessful) {
                throw MigrationException("Migration failed for key $key")
            }
        } catch (numberFormatException: NumberFormatException) {
            // Text such as "3.5" or "abc" fails toInt and is rewrapped so migrate handles it like
            // any other failed key.
            throw MigrationException("Migration failed for key $key", cause = numberFormatException)
        }
    }

    @Throws(MigrationException::class)
    private suspend fun setString(key: String, value: String?) {
        if(value == null) return
        logger.info("migrate field $key")
        val wasSuccessful = asyncStorageAdapter.setString(key,value)
        if (!wasSuccessful) {
            throw MigrationException("Migration failed for key $key")
        }
    }

    @Throws(MigrationException::class)
    private suspend fun setBoolean(key: String, value: String?) {
        try {
            logger.info("migrate field $key")
            if(value == null) return
            // Only exactly "true" or "false" parse; "True" or "1" throw IllegalArgumentException,
            // which is rewrapped as MigrationException.
            val valueBoolean= value.toBooleanStrict()
            val wasSuccessful = asyncStorageAdapter.setBoolean(key,valueBoolean)
            if (!wasSuccessful) {
                throw MigrationException("Migration failed for key $key")
            }
        } catch (illegalArgumentException: IllegalArgumentException) {
            throw MigrationException("Migration failed for key $key", cause = illegalArgumentException)
        }
    }

    @Throws(MigrationException::class)
    suspend fun migrateAppData() {
        // Fields are copied in this order, and the first failure stops the rest. Each field is
        // read with the getter matching its type, and a null read skips the field.
        migrateStringField(AppDataStoreField.LastDisplayedBigtionaerOnBoardingVersionKey)

        migrateBooleanField(AppDataStoreField.AppRatingRejectedKey)

        migrateBooleanField(AppDataStoreField.IsAppCrashedKey)

        migrateStringField(AppDataStoreField.LastDateAppRatedKey)
    }

    @Throws(MigrationException::class)
    private suspend fun migrateStringField(field: AppDataStoreField) {
        val value = sharedPrefsAdapter.getString(field.fieldName)
        if (value != null) {
            migrateField(field, value)
        }
    }

    @Throws(MigrationException::class)
    private suspend fun migrateBooleanField(field: AppDataStoreField) {
        val value = sharedPrefsAdapter.getBoolean(field.fieldName)
        if (value != null) {
            migrateField(field, value)
        }
    }

    @Throws(MigrationException::class)
    private suspend fun migrateField(field: AppDataStoreField, value: Any) {
        // A value already in the new store wins, and the old value is lost once removeAll clears
        // the old store.
        if (asyncStorageAdapter.exists(field.fieldName)) {
            // skip if already exists
            return
        }
        logger.info("migrate field ${field.fieldName}")
        // The field's own setter performs the typed write and returns whether it succeeded.
        val wasSuccessful = field.setter(asyncStorageAdapter, field.fieldName, value)

        if(!wasSuccessful) {
            throw MigrationException("Migration failed for key ${field.fieldName}")
        }
    }

}
