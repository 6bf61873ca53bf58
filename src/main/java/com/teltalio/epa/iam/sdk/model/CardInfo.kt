/*
 * Holds card delivery and NFC flags plus extra string attributes.
 */
package com.teltalio.epa.iam.sdk.model

data class CardInfo(
    val cardSecurelyDelivered: Boolean,
    val cardPinSecurelyDelivered: Boolean,
    val nfcCapable: Boolean,
    val additionalAttributes: Map<String, String>
)
