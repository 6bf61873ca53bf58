/*
 * Declares the older facade for login and file upload, together with a fixed client string.
 * BackendConnectionImpl implements it, and the type is marked deprecated.
 */
package com.selrorel.common.networking

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.networking.model.LoginResult
import com.selrorel.common.networking.model.services.FinishUploadData
import com.selrorel.common.networking.model.services.StartUploadData

@Deprecated("Wird durch OGS2.0-APIs ersetzt, siehe z.B. InsurantsApi ")
interface BackendConnection {
    val client: String
    suspend fun postLogin(
        insuranceNumber: String,
        password: String
    ): ResultWrapper<DataError, LoginResult>

    /**
     * Reports failure through the success flag of the returned data instead of a wrapper.
     */
    suspend fun postFileUpload(
        uploadData: StartUploadData
    ): FinishUploadData
}
