/*
 * Pairs a field name with its upload URL; fileResult stays null until assigned.
 */
package com.selrorel.common.networking.model.services

/**
 * Данные начала загрузки
 */
class StartUploadData(
    val fieldName: String,
    val uploadUrl: String
){
    var fileResult: MediaFileResult? = null
}
