package com.teltalio.epa.iam.sdk.model.ident

import com.teltalio.epa.iam.sdk.model.SignatureResult

/**
 * The [IamIdentType] is the authenticated id of the user through IAM.
 */
sealed interface IamIdentType {

    data object Other: IamIdentType

    class Eid(val resultToken: String) : IamIdentType

    class Egk(val signatureResult: SignatureResult) : IamIdentType
}
