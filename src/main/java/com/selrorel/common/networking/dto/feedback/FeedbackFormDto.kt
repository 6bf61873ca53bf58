/*
 * Holds one feedback submission for Gson, and each SerializedName maps a Kotlin property to its
 * snake_case JSON key.
 */
package com.selrorel.common.networking.dto.feedback

import com.google.gson.annotations.SerializedName

/**
 * Every field is a required String except sentryId, which alone may be null.
 */
data class FeedbackFormDto(
    @SerializedName("app_version")
    val appVersion: String,
    @SerializedName("operating_system_and_version")
    val operatingSystemAndVersion: String,
    @SerializedName("device_model")
    val deviceModel: String,
    @SerializedName("type_of_feedback")
    val typeOfFeedback: String,
    @SerializedName("area_in_the_app")
    val areaInTheApp: String,
    @SerializedName("user_input")
    val userInput: String,
    @SerializedName("sentry_id")
    val sentryId: String?
)
