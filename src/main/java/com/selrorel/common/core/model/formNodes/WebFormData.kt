/*
 * Combines a form's type, content and links; any of the three may be null.
 */
package com.selrorel.common.core.model.formNodes

data class WebFormData(
    val type: ApplicationType? = null,
    val webForm: WebForm? = null,
    val links: Links? = null
)
