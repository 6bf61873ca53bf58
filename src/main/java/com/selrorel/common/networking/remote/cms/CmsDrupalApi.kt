package com.selrorel.common.networking.remote.cms

import com.selrorel.common.core.model.services.WebFormsResponseDto
import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.networking.dto.sectionsLock.SectionsLockDataDto
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

/**
 * API interface for CMS Drupal
 * get form nodes, sectionLock and Verification Sheet
 */
interface CmsDrupalApi {

    /**
     * Get form nodes
     * @return ResultWrapper<DataError, WebFormsResponseDto> - Success or Error
     */
    @GET("/api/form-nodes")
    suspend fun getFormNodes(): ResultWrapper<DataError, WebFormsResponseDto>

    /**
     * Get sectionLock
     * @return ResultWrapper<DataError, SectionsLockDataDto> - Success or Error
     */
    @GET("/api/sections_lock/list/{client}/{version}")
    suspend fun getSectionLock(
        @Path("client") client: String,
        @Path("version") version: String
    ): ResultWrapper<DataError, SectionsLockDataDto>

    /**
     * Get Verification Sheet
     * @return Response<ResponseBody> - Success or Error
     */
    @Headers(
        "Accept: */*",
        "Content-Type: application/octet-stream"
    )
    /**
     * Unlike the other paths, this one has no leading slash, so Retrofit resolves it against the
     * base URL's path rather than the host root. The raw Response is returned so the body can be
     * read as a file.
     */
    @GET("api/bigtionaer/verification-sheet")
    suspend fun getVerificationSheet(): Response<ResponseBody>

}
