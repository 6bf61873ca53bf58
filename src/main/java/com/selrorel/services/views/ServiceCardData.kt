/*
 * Holds a card's title, description, test tag and action; each defaults to empty text or a
 * do-nothing lambda.
 */
package com.selrorel.services.views

internal data class ServiceCardData(
    val title: String = "",
    val description: String = "",
    val testTag: String = "",
    val action: () -> Unit = {}
)
