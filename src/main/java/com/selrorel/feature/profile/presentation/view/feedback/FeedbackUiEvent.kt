/*
 * Lists one-off actions for the feedback screen: opening the type or area bottom sheet, the error,
 * success or protocol dialogs, or navigating to contact.
 */
package com.selrorel.feature.profile.presentation.view.feedback

sealed interface FeedbackUiEvent {
    object ShowFeedbackTypeBottomSheet : FeedbackUiEvent
    object ShowAppAreaBottomSheet : FeedbackUiEvent
    object ShowErrorDialog : FeedbackUiEvent
    object ShowFeedbackSuccessfulDialog : FeedbackUiEvent
    object ShowAppProtocolInfoDialog : FeedbackUiEvent
    object NavigateToContact : FeedbackUiEvent
}
