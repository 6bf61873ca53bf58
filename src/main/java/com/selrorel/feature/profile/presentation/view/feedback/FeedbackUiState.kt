/*
 * Holds the feedback screen state. Type and area start as null, the text starts empty, and the
 * submit button starts disabled and not loading. Only deviceInformation lacks a default, so every
 * instance needs it.
 */
package com.selrorel.feature.profile.presentation.view.feedback

import com.selrorel.feature.profile.domain.model.feedback.FeedbackFormData

data class FeedbackUiState(
    val feedbackType: FeedbackFormData.FeedbackType? = null,
    val appArea: FeedbackFormData.AppArea? = null,
    val feedbackText: String = "",
    val deviceInformation: FeedbackDeviceInformationState,
    val appProtocolVisible: Boolean = false,
    val submitButtonEnabled: Boolean = false,
    val submitButtonLoading: Boolean = false,
    val screenEnabled: Boolean = true
)
