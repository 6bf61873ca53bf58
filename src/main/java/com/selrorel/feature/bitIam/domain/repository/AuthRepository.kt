/*
 * Declares the contract for device-lock security, biometry support and setup, the user's first
 * name, and clearing app data after a user switch. Only isDeviceSecure is synchronous; every other
 * member suspends.
 */
package com.selrorel.feature.bitIam.domain.repository

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import kotlinx.coroutines.flow.Flow

interface AuthRepository {
    fun isDeviceSecure(): Boolean
    suspend fun isBiometrySupported(): Boolean
    suspend fun isBiometrySetUp(): Boolean
    suspend fun setFirstName(firstName: String): Boolean
    suspend fun observeActualUserFirstName(): Flow<String?>
    /**
     * A successful result may still hold a null name, so success alone does not guarantee a name
     * exists.
     */
    suspend fun getFirstNameFromProfile(): ResultWrapper<DataError, String?>

    suspend fun logoutClearAppDataAfterUserSwitch()
}
