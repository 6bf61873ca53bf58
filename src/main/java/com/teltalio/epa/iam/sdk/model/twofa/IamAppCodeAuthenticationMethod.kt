package com.teltalio.epa.iam.sdk.model.twofa

/**
 * The various methods of authentication by app codes to be used for app code creation
 * or authentication
 */
enum class IamAppCodeAuthenticationMethod {
    /**
     * IamAppCodeAuthenticationStatus lists these to mark methods needing authorization, rotation
     * or attestation.
     */
    BINDING,
    MEW
}
