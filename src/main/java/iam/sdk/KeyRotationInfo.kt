package iam.sdk

import com.teltalio.epa.iam.sdk.model.AppBindingKeyId

/**
 * Carries values for Key Rotation Info.
 *
 * @property keyPairId Key pair ID.
 */
data class KeyRotationInfo(
    val appBindingKeyId: AppBindingKeyId,
    val keyPairId: String,
    val requestJson: String
)
