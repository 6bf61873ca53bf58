/*
 * Declares the Retrofit endpoints under api/insurant for the insurant profile, consents, sick
 * notes and inquiries. Each suspend method returns a ResultWrapper of DataError or the decoded
 * body, so callers branch on Failure or Success rather than on a raw response.
 */
package com.selrorel.common.networking.remote.insurants

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.networking.dto.consents.ConsentsApiDto
import com.selrorel.common.networking.dto.consents.ConsentsApiRequestDto
import com.selrorel.common.networking.dto.inquiries.InquiriesApiDto
import com.selrorel.common.networking.dto.profile.ProfileApiDto
import com.selrorel.common.networking.dto.sickNotes.SickNotesApiDto

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

interface InsurantsApi {
    @GET("api/insurant/profile")
    suspend fun getProfile(): ResultWrapper<DataError, ProfileApiDto>

    /**
     * When id is null, Retrofit leaves out the query parameter, so the default requests consents
     * without an id filter.
     */
    @GET("api/insurant/consents")
    suspend fun getInsurantConsent(
        @Query("id") id: String? = null
    ): ResultWrapper<DataError, ConsentsApiDto>

    /**
     * Sends the request DTO as the PUT body; Success carries Unit, so any response body is
     * ignored.
     */
    @PUT("api/insurant/consents")
    suspend fun changeInsurantConsent(
        @Body consentsApiRequestDto: ConsentsApiRequestDto
    ): ResultWrapper<DataError, Unit>

    @GET("api/insurant/sick-notes")
    suspend fun getInsurantSickNotes(): ResultWrapper<DataError, SickNotesApiDto>

    @GET("api/insurant/inquiries")
    suspend fun getInquiries(): ResultWrapper<DataError, InquiriesApiDto>

    companion object {
        // Matches the prefix written into each endpoint path above, but changing it does not
        // change those literal paths.
        internal const val API_INSURANT_BASE_PATH = "api/insurant"
    }
}
