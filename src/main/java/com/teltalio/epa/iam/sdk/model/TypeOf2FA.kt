/*
 * Lists second-factor types, each paired with its fixed string identifier.
 */
package com.teltalio.epa.iam.sdk.model

enum class TypeOf2FA(val value: String) {
    EPA("epa-2fa"),
    VAU("vau"),
    KASSE("kassen-2fa"),
    TRANSACTION("tx-2fa")
}
