/*
 * Retrofit interface for the feedback flow. A CSRF token is first fetched from the public-forms
 * session endpoint and then sent along with the form payload in a POST. Both calls take the full
 * Authorization header value as a parameter.
 */
package com.selrorel.common.networking.remote.feedback

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.networking.dto.feedback.FeedbackFormDto
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface FeedbackApi {

    /**
     * Returns the raw ResponseBody so the caller can read the token as plain text.
     */
    @GET("public-forms/session/token")
    suspend fun getXCsrfToken(
        @Header("Authorization") token: String
    ): ResultWrapper<DataError, ResponseBody>

    /**
     * The JSON content type is fixed here, and the payload is serialised by the converter
     * configured on the Retrofit instance.
     */
    @Headers("Content-Type: application/json")
    @POST("api/webform/submission/app_feedback_fuer_native_impleme")
    suspend fun postFeedback(
        @Header("Authorization") token: String,
        @Header("X-CSRF-Token") xCsrfToken: String,
        @Body payload: FeedbackFormDto
    ): ResultWrapper<DataError, Unit>

}
