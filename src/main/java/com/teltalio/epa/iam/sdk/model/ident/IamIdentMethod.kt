/*
 * Represents an identification method by its URN key, with one singleton object for each known
 * method and a Custom wrapper for any other key. fromKey turns a key string back into the matching
 * object, so known keys map to shared instances and any other string is kept unchanged.
 */
package com.teltalio.epa.iam.sdk.model.ident

/**
 * The [IamIdentMethod] is the identification process a user wants to/has to go through in order to be verified.
 */
sealed class IamIdentMethod constructor(val key: String) {

    companion object {
        fun fromKey(key: String): IamIdentMethod {
            // Matches the string against each object's key: "urn:telematik:ident:eGK" returns EGK,
            // while an unrecognized string returns a new Custom holding that string as its key.
            return when(key) {
                ActivationCode.key -> ActivationCode
                PostIdent.key -> PostIdent
                NectRoboIdent.key -> NectRoboIdent
                NectRoboIdentEpass.key -> NectRoboIdentEpass
                EID.key -> EID
                EGK.key -> EGK
                LetterIdent.key -> LetterIdent
                else -> Custom(key)
            }
        }
    }

    internal data class Custom internal constructor(private val _key: String) : IamIdentMethod(_key)

    data object NectRoboIdent: IamIdentMethod("urn:telematik:ident:nectRoboIdent")

    data object NectRoboIdentEpass: IamIdentMethod("urn:telematik:ident:nectRoboIdentEpass")

    data object PostIdent: IamIdentMethod("urn:telematik:ident:postIdent")

    data object LetterIdent: IamIdentMethod("urn:bitmarck:ident:letterIdent")

    data object EID: IamIdentMethod("urn:telematik:ident:eID")

    data object EGK: IamIdentMethod("urn:telematik:ident:eGK")

    data object ActivationCode: IamIdentMethod("urn:telematik:ident:activationCode")
}
