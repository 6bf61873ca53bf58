/*
 * Keeps IAM two-factor status, app code, step-up JTI and status, and additional app-binding id and
 * token in mutable memory fields. invalidate() resets each of these nullable fields.
 */
package com.selrorel.feature.bitIam.data.store

import com.teltalio.epa.iam.sdk.model.JTI
import com.teltalio.epa.iam.sdk.model.twofa.Iam2FAStatus
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

@Singleton
class BitIamInMemoryStore {
    var lastIam2FaStatus: Iam2FAStatus? = null
        set(value) {
            field = value
            // Each assignment is logged at debug level, including the null that invalidate() sets.
            Timber.d("BitIam status: $value")
        }
    var lastDefinedAppCode: String? = null
    var externalStepUpJti: JTI? = null
    var externalStepUpStatus: Iam2FAStatus.ReadyForAuthentication? = null
    var additionalAppBindingId: String? = null
    var additionalAppBindingToken: String? = null
    /**
     * invalidate() does not reset this flow, so its value survives a reset.
     */
    val isBiometryActive = MutableStateFlow(false)

    fun invalidate() {
        lastIam2FaStatus = null
        lastDefinedAppCode = null
        externalStepUpJti = null
        externalStepUpStatus = null
        additionalAppBindingId = null
        additionalAppBindingToken = null
    }
}
