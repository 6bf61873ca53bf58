/*
 * Wraps a list of UploadDataContent entries as upload information.
 */
package com.selrorel.common.networking.requestResults

data class UploadDataInfo(
    val data: List<UploadDataContent>
)
