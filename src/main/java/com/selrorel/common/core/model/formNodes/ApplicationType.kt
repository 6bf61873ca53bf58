/*
 * Categories that can be stored in the type field of a WebFormData.
 */
package com.selrorel.common.core.model.formNodes

enum class ApplicationType {
    REFUND,
    BENEFIT,
    CERTIFICATE,
    EXPLANATION,
    BIGTIONAER,
    STATIC_LINK,
    OTHER
}
