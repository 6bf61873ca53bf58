package com.selrorel.common.networking.requestResults

/**
 * One uploaded file as the backend answers it; [id] is the uuid handed on in FinishUploadData.
 */
data class UploadDataContent(
    val id: String,
)
