/*
 * Declares the backend's Retrofit endpoints, and every call except login sends the caller's token
 * in the Authorization header. Most calls return ResultWrapper values, so failures come back as
 * data. The CSRF-token call instead returns a bare String and the verification sheet a raw
 * Response.
 */
package com.selrorel.common.networking

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.networking.model.LoginRequest
import com.selrorel.common.networking.model.LoginResult
import com.selrorel.common.networking.model.inquiries.Inquiries
import com.selrorel.common.networking.requestResults.UploadDataInfo

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface BackendApi {
    @GET("users/test")
    suspend fun test(@Header("Authorization") token: String): ResultWrapper<DataError, String>

    @GET("inquiries")
    suspend fun getInquiries(@Header("Authorization") token: String): ResultWrapper<DataError, Inquiries>

    /**
     * Without a wrapper, a failed call surfaces as an exception, which BackendConnectionImpl
     * catches.
     */
    @GET("session/token")
    suspend fun getCsrfToken(@Header("Authorization") token: String): String

    @Headers(
        "X-Akes-User-Hash: YOUR_USER_HASH",
        "Accept: */*",
        "Content-Type: application/octet-stream"
    )
    @POST
    suspend fun postFileUpload(
        @Header("Authorization") token: String,
        @Header("X-CSRF-Token") csrfToken: String,
        @Header("Content-Disposition") fileName: String,
        @Url uploadUrl: String,
        @Body fileData: RequestBody
    ): ResultWrapper<DataError, UploadDataInfo>

    @Headers(
        "Accept: application/json",
        "Content-Type: application/json"
    )
    /**
     * The auth-method header takes the token parameter rather than an Authorization value.
     */
    @POST("users/insurant/login")
    suspend fun postLogin(
        @Header("X-Authorization-Method") token: String,
        @Body loginJson: LoginRequest,
    ): ResultWrapper<DataError, LoginResult>

    @Headers(
        "Accept: */*",
        "Content-Type: application/octet-stream"
    )
    /**
     * Returns the raw Response so the caller can read the status and body bytes itself.
     */
    @GET("api/bigtionaer/verification-sheet")
    suspend fun getVerificationSheet(
        @Header("Authorization") token: String
    ): Response<ResponseBody>
}
