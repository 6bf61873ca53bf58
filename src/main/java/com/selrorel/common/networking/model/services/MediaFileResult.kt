package com.selrorel.common.networking.model.services

import com.selrorel.common.core.model.services.FileSource

/**
 * Обертка для результата медиа файла
 */
class MediaFileResult(
    /** Данные файла */
    var fileBytes: ByteArray?,
    /** Имя файла */
    val fileName: String,
    /** Источник файла */
    val fileSource: FileSource,
    /** Статус успешного получения */
    val success: Boolean
)
