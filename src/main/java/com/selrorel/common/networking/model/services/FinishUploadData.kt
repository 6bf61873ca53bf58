package com.selrorel.common.networking.model.services

/**
 * Данные завершения загрузки
 */
class FinishUploadData(
    val fieldName: String,
    val success: Boolean,
    val fileId: String,
    val fileSize: Long,
    val fileType: String,
    val isEncrypted: Boolean
)
