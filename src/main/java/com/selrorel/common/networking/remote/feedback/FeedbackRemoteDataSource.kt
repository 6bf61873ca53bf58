/*
 * Submits feedback in two steps: it requests a CSRF token using the current bearer token, then
 * posts the form with both headers. A failed token request is returned as it is. A blank token
 * ends the flow with a custom error, and nothing is posted.
 */
package com.selrorel.common.networking.remote.feedback

import com.selrorel.common.core.session.SessionManager
import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.coredomain.model.failure
import com.selrorel.common.networking.dto.feedback.FeedbackFormDto
import javax.inject.Inject

class FeedbackRemoteDataSource @Inject constructor(
    private val feedbackApi: FeedbackApi,
    private val sessionManager: SessionManager
) {
    /**
     * Reads the session on every call, so the token request and the post each carry whatever
     * access token the session holds at that moment.
     */
    private fun getAccessToken(): String = "Bearer ${sessionManager.currentAccessToken()}"

    suspend fun postFeedback(feedbackData: FeedbackFormDto): ResultWrapper<DataError, Unit> {
        val xCsrfToken = feedbackApi.getXCsrfToken(getAccessToken())

        return when (xCsrfToken) {
            is ResultWrapper.Failure -> {
                xCsrfToken
            }

            is ResultWrapper.Success -> {
                // string() reads the whole body into memory and consumes it, so the body can be
                // read only once.
                val token = xCsrfToken.value.string()

                // isBlank also rejects a body made only of whitespace.
                if (token.isBlank()) failure(dataError = DataError.CustomError("Missing X-CSRF-TOKEN"))
                else return feedbackApi.postFeedback(getAccessToken(), token, feedbackData)
            }
        }
    }
}
