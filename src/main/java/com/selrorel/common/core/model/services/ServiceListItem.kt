/*
 * Describes one entry of a service list, with every field defaulted so an item can be built empty.
 */
package com.selrorel.common.core.model.services

import com.selrorel.common.core.model.formNodes.ApplicationType

/**
 * Default service URL for an item that carries no address of its own.
 */
const val EMPTY_SERVICE_URL = "/"

data class ServiceListItem(
    val title: String = "",
    val key: String = "",
    val text: String = "",
    val imageName: String = "ApplicationIconBlue",
    val serviceUrl: String = EMPTY_SERVICE_URL,
    val documentVersion: String? = null,
    val applicationType: ApplicationType = ApplicationType.OTHER
)
