package com.selrorel.feature.bitIam.presentation.deepLink

/**
 * Represents the different types of events/states that can be communicated
 * from deeplinks to the main application.
 *
 * Used with the [BitIamDeepLinkReceiverActivity] to share navigation/state information.
 */
enum class DeeplinkEventType {
    /**
     * The user's password has been successfully updated.
     */
    PASSWORD_UPDATED,

    /**
     * The account has been deleted.
     */
    ACCOUNT_DELETED,

    /**
     * The account has been reset.
     */
    ACCOUNT_RESET,

    /**
     * Secure identification was successful.
     */
    SECURE_IDENTIFY,

    /**
     * Insurance identification was successful.
     */
    INSURANCE_IDENT_SUCCESS,

    /**
     * Identification with the eGK was requested.
     */
    ON_EGK_IDENTIFY,
}
