package com.selrorel.common.datalocal.dataStore

/**
 * A custom exception to be thrown during the migration process in case of an error
 */
class MigrationException(message: String, cause: Throwable? = null) : Exception(message, cause)
