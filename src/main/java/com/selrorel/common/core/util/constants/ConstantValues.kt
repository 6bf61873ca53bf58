/*
 * Groups fixed string keys in one object: section names, an app-wide reference, a reload key and
 * an onboarding version string. Each is a compile-time constant, so its literal value is inlined
 * wherever it is used.
 */
package com.selrorel.common.core.util.constants

object ConstantValues {
    // Section names
    const val PERSONAL_DATA_SECTION = "personal_data"
    /**
     * The name and the value differ here: INBOX_SECTION holds "mailbox".
     */
    const val INBOX_SECTION = "mailbox"
    const val SICK_NOTES_SECTION = "meine_krankmeldungen"
    const val INQUIRY_SECTION = "inquiries"
    const val OSTEO_SECTION = "osteo"
    const val PZR_SECTION = "pzr"
    const val AU_SECTION = "au"
    const val BIGTIONAER_SECTION = "bigtionaer"

    // App references
    const val ENTIRE_APP = "meinebig"

    // "Reload" functionality keys
    const val RELOAD_KEY = "reload"

    // Tracking OnBoarding
    const val LAST_DISPLAYED_BIGTIONAER_ONBOARDING_VERSION = "5.0.0"
}
