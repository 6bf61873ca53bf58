/*
 * Groups the device model, app version and OS platform strings for feedback.
 */
package com.selrorel.feature.profile.presentation.view.feedback

data class FeedbackDeviceInformationState(
    val deviceModel: String,
    val appVersion: String,
    val osVersionPlatform: String
)
