/*
 * Lists the application kinds a payload can name, each enum constant read and written under the
 * lowercase name given in its SerialName.
 */
package com.selrorel.common.core.model.services

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ApplicationTypeDto {
    @SerialName("refund")
    REFUND,

    @SerialName("benefit")
    BENEFIT,

    @SerialName("certificate")
    CERTIFICATE,

    @SerialName("explanation")
    EXPLANATION,

    @SerialName("bigtionaer")
    BIGTIONAER,

    @SerialName("static_link")
    STATIC_LINK,

    @SerialName("other")
    OTHER
}
