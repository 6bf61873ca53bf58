/*
 * Implements login and file upload on top of BackendApi, taking the bearer token from
 * SessionManager. An upload first fetches a CSRF token, then posts the file bytes to BASE_URL plus
 * the given upload path. A failed CSRF call and a ResultWrapper.Failure both yield an empty,
 * unsuccessful FinishUploadData, while success fills in the id, size and type. Login posts the
 * credentials with a fixed auth-method header.
 */
package com.selrorel.common.networking

import com.selrorel.common.core.session.SessionManager
import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.logging.Logger
import com.selrorel.common.networking.model.LoginRequest
import com.selrorel.common.networking.model.LoginResult
import com.selrorel.common.networking.model.services.FinishUploadData
import com.selrorel.common.networking.model.services.StartUploadData

import java.net.URLEncoder

import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

private const val BASE_URL = "https://app.test.insurance.example"

class BackendConnectionImpl @Inject constructor(
    private val api: BackendApi,
    private val logger: Logger,
    private val sessionManager: SessionManager
) : BackendConnection {

    init {
        // Initialize Logger
        logger.withContext(this::class)
    }

    override val client = "example-login-egk"

    /**
     * Prefixes the session's current access token with "Bearer ".
     */
    private fun getAccessToken() = "Bearer " + sessionManager.currentAccessToken()

    override suspend fun postFileUpload(uploadData: StartUploadData): FinishUploadData {
        // Uses form encoding, so "a b.pdf" becomes "a+b.pdf".
        val filenameEncoded = withContext(Dispatchers.IO) {
            URLEncoder.encode(uploadData.fileResult?.fileName, "UTF-8")
        }

        val accessToken = getAccessToken()
        val csrfToken = try {
            api.getCsrfToken(accessToken)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return FinishUploadData(
                fieldName = uploadData.fieldName,
                success = false,
                fileId = "",
                fileSize = 0,
                fileType = "",
                isEncrypted = false
            )
        }
        // For "a b.pdf" the header reads file; filename="a+b.pdf", and fileResult and its
        // fileBytes must be non-null here.
        val result = api.postFileUpload(
            token = accessToken,
            csrfToken = csrfToken,
            fileName = "file; filename=\"$filenameEncoded\"",
            uploadUrl = BASE_URL + uploadData.uploadUrl,
            fileData = uploadData.fileResult!!.fileBytes!!.toRequestBody("application/octet-stream".toMediaType())
        )

        return when (result) {
            is ResultWrapper.Success -> {
                // fileId is the first response entry's id or empty, and fileType is the text after
                // the last dot, so "scan.pdf" gives "pdf" and a name without a dot gives the whole
                // name.
                FinishUploadData(
                    fieldName = uploadData.fieldName,
                    success = true,
                    fileId = result.value.data.firstOrNull()?.id ?: "",
                    fileSize = uploadData.fileResult!!.fileBytes!!.size.toLong(),
                    fileType = uploadData.fileResult?.fileName?.substringAfterLast(".") ?: "",
                    isEncrypted = false
                )
            }
            is ResultWrapper.Failure ->
                FinishUploadData(
                    fieldName = uploadData.fieldName,
                    success = false,
                    fileId = "",
                    fileSize = 0,
                    fileType = "",
                    isEncrypted = false
                )
        }
    }

    override suspend fun postLogin(
        insuranceNumber: String,
        password: String
    ): ResultWrapper<DataError, LoginResult> {
        // Sends the literal "JWT" as the method header and no bearer token.
        return api.postLogin(
            token = "JWT",
            loginJson = LoginRequest(
                insuranceNumber,
                password
            )
        )
    }
}
