/*
 * Holds user claims decoded from a JSON object with kotlinx.serialization; SerialName maps JSON
 * keys onto the Kotlin property names, address nests a UserInfoAddress, and memberships is a list
 * of strings.
 */
package iam.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so under default Json settings every key must be present in the
 * input. Only kvnr and clientType must be non-null; the other keys may hold null.
 */
@Serializable
data class UserInfo(
    val kvnr: String,
    @SerialName("given_name") val givenName: String?,
    @SerialName("family_name") val familyName: String?,
    @SerialName("titel") val title: String?,
    @SerialName("namenszusatz") val nameAddition: String?,
    @SerialName("vorsatzwort") val namePrefix: String?,
    val ik: String?,
    @SerialName("Mandant") val mandantenID: String?,
    val registrationStartDate: String?,
    @SerialName("identifiziert") val identified: String?,
    @SerialName("kasse_identifiziert") val kasseIdentified: String?,
    val identVerfahren: String?,
    val identDateTime: String?,
    val versichertenpruefung: String?,
    val clientType: String,
    @SerialName("email") val emailAddress: String?,
    @SerialName("email_verified") val emailVerified: Boolean?,
    @SerialName("step_up_action_token_jti") val stepUpActionTokenJTI: String?,
    @SerialName("tx_2fa_action_token_jti") val tx2faActionTokenJTI: String?,
    @SerialName("user-action-message-available") val userActionMessagesAvailable: Boolean?,
    @SerialName("geburtsdatum") val birthdate: String?,
    @SerialName("geschlecht") val gender: String?,
    val hasActiveDeviceBinding: Boolean?,
    val address: UserInfoAddress?,
    val salutation: String?,
    @SerialName("membership") val memberships: List<String>?
) {
    /**
     * Left empty so that extension functions can be declared on UserInfo.Companion and called as
     * UserInfo.name.
     */
    companion object
}
