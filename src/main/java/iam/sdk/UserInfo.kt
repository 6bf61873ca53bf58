package iam.sdk

import kotlinx.serialization.Serializable

/**
 * No property has a default, so kotlinx.serialization requires every key, even nullable ones,
 * unless the Json instance lets absent keys read as null.
 */
@Serializable
data class UserInfo(
    val kvnr: String,
    val givenName: String?,
    val familyName: String?,
    val title: String?,
    val nameAddition: String?,
    val namePrefix: String?,
    val ik: String?,
    val mandantenID: String?,
    val registrationStartDate: String?,
    val identified: String?,
    val kasseIdentified: String?,
    val identVerfahren: String?,
    val identDateTime: String?,
    val versichertenpruefung: String?,
    val clientType: String,
    val emailAddress: String?,
    val emailVerified: Boolean?,
    val stepUpActionTokenJTI: String?,
    val tx2faActionTokenJTI: String?,
    val userActionMessagesAvailable: Boolean?,
    val birthdate: String?,
    val gender: String?,
    val hasActiveDeviceBinding: Boolean?,
    val address: UserInfoAddress?,
    val salutation: String?,
    val memberships: List<String>?
) {
    /**
     * The empty companion lets callers declare extension functions on UserInfo.Companion.
     */
    companion object
}
