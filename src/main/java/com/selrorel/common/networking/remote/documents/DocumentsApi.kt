/*
 * Retrofit interface for the document inbox. Every path shares the "api" prefix. The document list
 * and the unread count come back wrapped in ResultWrapper, while the download returns the raw
 * Retrofit Response so the caller can handle the file bytes itself.
 */
package com.selrorel.common.networking.remote.documents

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.networking.dto.documents.DocumentsApiDto
import com.selrorel.common.networking.dto.documents.unreadcount.UnreadDocumentCountApiDto
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface DocumentsApi {

    companion object {
        /**
         * Interpolated into each path below, so changing it moves all three endpoints together.
         */
        const val API_BASE_PATH = "api"
    }

    @GET("$API_BASE_PATH/documents")
    suspend fun getInboxMessages(): ResultWrapper<DataError, DocumentsApiDto>

    @GET("$API_BASE_PATH/documents/unread-count")
    suspend fun getInboxUnreadCount(): ResultWrapper<DataError, UnreadDocumentCountApiDto>

    @GET("$API_BASE_PATH/documents/{id}/download")
    @Headers("Accept: */*", "Content-Type: application/octet-stream")
    suspend fun getInsurantDocument(
        @Path("id") id: String,
    ): Response<ResponseBody>
}
