/*
 * A serializable step-up object that names the authentication method and carries optional JWE
 * device data, eGK signature, eID or SSO data, and a required list of extra error codes.
 */
package iam.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class IamStepUpDto(
    val authMethod: AuthMethod,
    val deviceDataJWE: String? = null,
    val egkData: SignatureData? = null,
    val eidData: EidDataDto? = null,
    val ssoData: IamSsoSessionData? = null,
    val additionalGematikErrorCodes: List<GematikErrorCode>,
) {
    @Serializable
    @SerialName("com.teltalio.epa.iam.sdk.internal.webservice.model.IamStepUpDto.AuthMethod")
    @Suppress("unused")
    enum class AuthMethod(val value: String) {
        @SerialName("urn:telematik:auth:Binding") BINDING("urn:telematik:auth:Binding"),
        @SerialName("urn:telematik:auth:eGK") E_GK("urn:telematik:auth:eGK"),
        @SerialName("urn:telematik:auth:guest:eGK") GUEST_E_GK("urn:telematik:auth:guest:eGK"),
        @SerialName("urn:telematik:auth:eID") E_ID("urn:telematik:auth:eID"),
        @SerialName("urn:telematik:auth:sso") SSO("urn:telematik:auth:sso"),
        @SerialName("urn:telematik:auth:mEW") M_EW("urn:telematik:auth:mEW"),
    }
}
