package com.selrorel.feature.bitIam.data.repository

import android.app.KeyguardManager
import androidx.biometric.BiometricManager
import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.datalocal.dataStore.AppDataStore
import com.selrorel.common.datalocal.dataStore.UserDataStore
import com.selrorel.common.networking.remote.insurants.ProfileRemoteDataSource
import com.selrorel.feature.bitIam.domain.repository.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Implementation of the [AuthRepository] interface.
 * @property biometricManager The manager for biometric authentication.
 * @property keyguardManager The manager for keyguard protection.
 */
class AuthRepositoryImpl @Inject constructor(
    private val biometricManager: BiometricManager,
    private val keyguardManager: KeyguardManager,
    private val appDataStore: AppDataStore,
    private val userDataStore: UserDataStore,
    private val profileRemoteDataSource: ProfileRemoteDataSource
) : AuthRepository {

    /**
     * Checks if the device is secured with a PIN, pattern, or password.
     *
     * @return True if the device is secured, otherwise false.
     */
    override fun isDeviceSecure(): Boolean = keyguardManager.isDeviceSecure

    /**
     * Checks if biometric authentication is supported on the device.
     *
     * @return True if biometric authentication is supported, otherwise false.
     */
    override suspend fun isBiometrySupported(): Boolean {
        // BIOMETRIC_ERROR_NONE_ENROLLED counts as supported: strong-biometric hardware is usable
        // even with nothing enrolled yet. Every other status code counts as unsupported.
        val result = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        return result in setOf(
            BiometricManager.BIOMETRIC_SUCCESS,
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
        )
    }


    /**
     * Checks if biometric authentication is set up on the device.
     *
     * @return True if biometric authentication is set up, otherwise false.
     */
    override suspend fun isBiometrySetUp(): Boolean {
        // Stricter than isBiometrySupported: only BIOMETRIC_SUCCESS passes, so a device with no
        // enrolled strong biometric returns false here.
        val status = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        return status == BiometricManager.BIOMETRIC_SUCCESS
    }

    /**
     * Clears the app data after a user switch.
     */
    override suspend fun logoutClearAppDataAfterUserSwitch() {
        appDataStore.clearAppDataExceptLastUserLoggedIn()
    }

    /**
     * Observes the first name of the actual user.
     *
     * @return A flow of the first name.
     */
    override suspend fun observeActualUserFirstName(): Flow<String?> {
        return userDataStore.observeFirstName()
    }

    /**
     * Retrieves the first name of the actual user.
     *
     * @return The result of the operation: first name or an error.
     */
    override suspend fun getFirstNameFromProfile(): ResultWrapper<DataError, String?> {
        // A Failure from the profile call is returned unchanged, so its DataError reaches the
        // caller as is.
        return when (val result = profileRemoteDataSource.getProfileApiDto()) {
            is ResultWrapper.Success -> {
                // A missing profile, name or firstName gives Success(null), not a Failure; callers
                // must handle a null name.
                val firstName = result.value.data.profile?.name?.firstName
                ResultWrapper.Success(firstName)
            }

            is ResultWrapper.Failure -> result
        }
    }

    /**
     * Sets the first name of the actual user.
     *
     * @return True if successful, otherwise false.
     */
    override suspend fun setFirstName(firstName: String): Boolean {
        // Null is passed to the store as is; the Boolean is the store's own success result.
        return userDataStore.setFirstName(firstName)
    }
}
