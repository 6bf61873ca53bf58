/*
 * Holds one feedback submission: app and device details, a required feedback type, an optional app
 * area (which may be null), the user's text and an optional Sentry id that defaults to null.
 */
package com.selrorel.feature.profile.domain.model.feedback

data class FeedbackFormData(
    val appVersion: String,
    val operatingSystemAndVersion: String,
    val deviceModel: String,
    val feedbackType: FeedbackType,
    val appArea: AppArea?,
    val userInput: String,
    val sentryId: String? = null,
) {
    enum class FeedbackType {
        REPORT_ERROR,
        FEEDBACK,
        MISC
    }

    enum class AppArea {
        UNSPECIFIED,
        APPLICATIONS,
        BIGTIONAER,
        DASHBOARD,
        SETTINGS,
        SICK_NOTE,
        MY_PROCESSES,
        MY_PROFILE,
        INBOX,
        OTHER,
    }
}
