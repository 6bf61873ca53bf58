/*
 * Holds four card delivery and NFC flags; deprecated in favour of CardInfo.
 */
package com.teltalio.epa.iam.sdk.model

@Deprecated(message = "[v3.6.0] Replaced by CardInfo", replaceWith = ReplaceWith("CardInfo"))
data class CardData(
    val cardSecurelyDelivered: Boolean,
    val cardPinSecurelyDelivered: Boolean,
    val cardPinLetterSent: Boolean,
    val nfcCapable: Boolean
)
