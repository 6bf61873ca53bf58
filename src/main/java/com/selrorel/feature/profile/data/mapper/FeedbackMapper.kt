/*
 * Converts the domain feedback form into the network DTO. Enum values become fixed wire strings
 * through exhaustive when expressions, so adding an enum constant will not compile until it is
 * given a string here.
 */
package com.selrorel.feature.profile.data.mapper

import com.selrorel.common.networking.dto.feedback.FeedbackFormDto
import com.selrorel.feature.profile.domain.model.feedback.FeedbackFormData

/**
 * A missing app area is sent as UNSPECIFIED. For example, appArea = null becomes areaInTheApp =
 * "unspecified", so the DTO always carries an area string.
 */
fun FeedbackFormData.toFeedbackFormDto(): FeedbackFormDto =
    FeedbackFormDto(
        appVersion = this.appVersion,
        operatingSystemAndVersion = this.operatingSystemAndVersion,
        deviceModel = this.deviceModel,
        typeOfFeedback = this.feedbackType.toBaseString(),
        areaInTheApp = (this.appArea ?: FeedbackFormData.AppArea.UNSPECIFIED).toBaseString(),
        userInput = this.userInput,
        sentryId = this.sentryId,
    )

/**
 * These strings are what the DTO carries. Changing one changes the value sent for that feedback
 * type.
 */
fun FeedbackFormData.FeedbackType.toBaseString(): String =
    when (this) {
        FeedbackFormData.FeedbackType.REPORT_ERROR -> "reportError"
        FeedbackFormData.FeedbackType.FEEDBACK -> "feedback"
        FeedbackFormData.FeedbackType.MISC -> "misc"
    }

/**
 * One wire string per app area. UNSPECIFIED also serves as the fallback for null areas in
 * toFeedbackFormDto.
 */
fun FeedbackFormData.AppArea.toBaseString(): String =
    when (this) {
        FeedbackFormData.AppArea.UNSPECIFIED -> "unspecified"
        FeedbackFormData.AppArea.DASHBOARD -> "dashboard"
        FeedbackFormData.AppArea.APPLICATIONS -> "applications"
        FeedbackFormData.AppArea.BIGTIONAER -> "bigtionaer"
        FeedbackFormData.AppArea.MY_PROCESSES -> "myProcesses"
        FeedbackFormData.AppArea.SICK_NOTE -> "sickNote"
        FeedbackFormData.AppArea.MY_PROFILE -> "myProfile"
        FeedbackFormData.AppArea.INBOX -> "inbox"
        FeedbackFormData.AppArea.SETTINGS -> "settings"
        FeedbackFormData.AppArea.OTHER -> "other"
    }
