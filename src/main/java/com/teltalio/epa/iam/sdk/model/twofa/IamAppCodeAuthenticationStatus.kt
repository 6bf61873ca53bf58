package com.teltalio.epa.iam.sdk.model.twofa

import javax.crypto.Cipher

/**
 * The status of the user's authentication status for the methods MEW and binding.
 *
 */
data class IamAppCodeAuthenticationStatus(val cipher: Cipher?,
                                          /**
                                           * The resulting ACR value, or null if there is none.
                                           *
                                           * @see IamAcrValue
                                           * */
                                          val resultingAcr: String? = null,
                                          /**
                                           * List of all methods that require an app authorization to be performed prior to
                                           * using app code authentication for those methods.
                                           *
                                           * @see IamAppCodeAuthenticationMethod
                                           * @see appAuthorizationRequired
                                           */
                                          val appAuthorizationRequiredForMethods: List<IamAppCodeAuthenticationMethod>,
                                          /**
                                           * List of all methods for which the device is not registered anymore or has changed,
                                           * and therefor authentication cannot be performed.
                                           *
                                           * @see rotationRequired
                                           * @see IamAppCodeAuthenticationMethod
                                           */
                                          val rotationRequiredForMethods: List<IamAppCodeAuthenticationMethod>,
                                          /**
                                           * List of all methods that require an app attestation prior to using app code
                                           * authentication for those methods.
                                           *
                                           * @see IamAppCodeAuthenticationMethod
                                           * */
                                          val attestationRequiredForMethods: List<IamAppCodeAuthenticationMethod>,
                                          /**
                                           * whether, after successful authentication with a card, consent for LoA substantial
                                           * is allowed.
                                           *
                                           * @see IamAcrValue.GematikLoaSubstantial
                                           * */
                                          val consentForLoaSubstantialAllowed: Boolean,
                                          /**
                                           * whether, after successful authentication with a card, the consent for LoA substantial was previously given
                                           * by a user or not.
                                           *
                                           * @see IamAcrValue.GematikLoaSubstantial
                                           * */
                                          val consentForLoaSubstantialGiven: Boolean) {
    
    /**
     * Indicates whether app authorization is required at all.
     */
    val appAuthorizationRequired: Boolean = appAuthorizationRequiredForMethods.isNotEmpty()
    
    /**
     * Indicates whether rotation is required at all.
     */
    val rotationRequired: Boolean = rotationRequiredForMethods.isNotEmpty()
}
