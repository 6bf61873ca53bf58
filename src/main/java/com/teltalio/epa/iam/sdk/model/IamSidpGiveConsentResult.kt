/*
 * Two outcomes a consent submission can report: SUCCESS or OBSOLETE.
 */
package com.teltalio.epa.iam.sdk.model

enum class IamSidpGiveConsentResult {

    SUCCESS,

    OBSOLETE,
}
