/*
 * Declares the main two-factor contract: initial app binding, defining and changing the app code,
 * biometric and app-code authentication, step-up, session checks, logout, account URIs, and
 * account or insurance-letter data. All members but isBiometryActive suspend and wrap failures in
 * BitIamModuleError. Binding, app-code definition and step-up return an Iam2FaStatus, so callers
 * can follow the two-factor state after each of those steps.
 */
package com.selrorel.feature.bitIam.domain.repository

import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.bitIam.domain.model.AccountInformation
import com.selrorel.feature.bitIam.domain.model.Iam2FaStatus
import com.selrorel.feature.bitIam.domain.model.InsuranceLetterIdentInformation
import com.selrorel.feature.bitIam.domain.model.error.BitIamError
import kotlinx.coroutines.flow.Flow
import javax.crypto.Cipher

interface BitIamRepository {
    suspend fun bindInitialApp(): ResultWrapper<BitIamError.BitIamModuleError, Iam2FaStatus>
    suspend fun defineAppCode(appCode: String): ResultWrapper<BitIamError.BitIamModuleError, Iam2FaStatus>
    suspend fun isBiometricSensorApproved(): ResultWrapper<BitIamError.BitIamModuleError, Boolean>
    suspend fun verifyAndStoreAppCode(): ResultWrapper<BitIamError.BitIamModuleError, Unit>
    suspend fun stepUp(): ResultWrapper<BitIamError.BitIamModuleError, Iam2FaStatus>
    /**
     * A successful result may hold a null Cipher, so callers must check for null before passing it
     * to authenticateWithBiometry.
     */
    suspend fun has2FaCipher(): ResultWrapper<BitIamError.BitIamModuleError, Cipher?>
    /**
     * Success and the Boolean are separate: a successful result may still carry false.
     */
    suspend fun authenticateWithBiometry(cipher: Cipher): ResultWrapper<BitIamError.BitIamModuleError, Boolean>
    suspend fun authenticateWithAppCode(appCode: String): ResultWrapper<BitIamError.BitIamModuleError, Boolean>
    suspend fun logout2Fa(): ResultWrapper<BitIamError.BitIamModuleError, Unit>
    suspend fun logoutUserSwitch(): ResultWrapper<BitIamError.BitIamModuleError, Unit>
    suspend fun refreshAccessToken(): ResultWrapper<BitIamError.BitIamModuleError, Unit>
    /**
     * forceRefresh defaults to false, so callers that omit it keep the default check; the effect
     * of true is left to the implementation.
     */
    suspend fun has2FASession(forceRefresh: Boolean = false): ResultWrapper<BitIamError.BitIamModuleError, Boolean>
    suspend fun has1FASession(): ResultWrapper<BitIamError.BitIamModuleError, Boolean>
    /**
     * Each URI getter from here on returns a plain String on success, not a parsed Uri type.
     */
    suspend fun getAccountResetUri(): ResultWrapper<BitIamError.BitIamModuleError, String>
    suspend fun getAccountChangePasswordUri(): ResultWrapper<BitIamError.BitIamModuleError, String>
    suspend fun getAccountDeleteUri(): ResultWrapper<BitIamError.BitIamModuleError, String>
    suspend fun getAccountEmailChangeUri(): ResultWrapper<BitIamError.BitIamModuleError, String>
    suspend fun getAccountManageDevicesUri(): ResultWrapper<BitIamError.BitIamModuleError, String>
    suspend fun getUserAccountSecureIdentifyUri(): ResultWrapper<BitIamError.BitIamModuleError, String>
    suspend fun getUserAccountInsuranceIdentifyUri(): ResultWrapper<BitIamError.BitIamModuleError, String>
    suspend fun getAccountInformation(): ResultWrapper<BitIamError.BitIamModuleError, AccountInformation>
    suspend fun getInsuranceLetterIdentInformation(): ResultWrapper<BitIamError.BitIamModuleError, InsuranceLetterIdentInformation>
    /**
     * Takes both the old and the new code as raw strings; the interface puts no format rules on
     * either.
     */
    suspend fun changeAppCode(oldAppCode: String, newAppCode: String): ResultWrapper<BitIamError.BitIamModuleError, Unit>
    suspend fun clearStoredAppCode(): ResultWrapper<BitIamError.BitIamModuleError, Unit>
    suspend fun clearCache(): ResultWrapper<BitIamError.BitIamModuleError, Unit>
    /**
     * The only non-suspending member: it returns a Flow for callers to collect and has no
     * BitIamModuleError channel.
     */
    fun isBiometryActive(): Flow<Boolean>
}
