/*
 * Holds a page's title, header, text and test tag, each defaulting to an empty string.
 */
package com.selrorel.services.views

internal data class ServicesPageData(
    val title: String = "",
    val header: String = "",
    val text: String = "",
    val testTag: String = ""
)
