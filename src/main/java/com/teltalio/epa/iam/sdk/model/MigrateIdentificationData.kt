/*
 * Closed set of migration identification inputs: a one-time password, an ID token, or insurance
 * and postal details.
 */
package com.teltalio.epa.iam.sdk.model

sealed class MigrateIdentificationData {
    data class KobilOtp(val otp: String) : MigrateIdentificationData()
    data class ApsecOtp(val idToken: String) : MigrateIdentificationData()
    data class ApsecInsurance(val kvnr: String, val iccsn: String, val postalCode: String) : MigrateIdentificationData()
}
