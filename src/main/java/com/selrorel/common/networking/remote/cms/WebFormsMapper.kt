/*
 * Maps the web-forms response into WebFormData, copying nested form details and links field by
 * field. A missing nested object leaves null fields rather than dropping the entry.
 */
package com.selrorel.common.networking.remote.cms

import com.selrorel.common.core.model.formNodes.ApplicationType
import com.selrorel.common.core.model.formNodes.Links
import com.selrorel.common.core.model.formNodes.WebForm
import com.selrorel.common.core.model.formNodes.WebFormData
import com.selrorel.common.core.model.services.WebFormsResponseDto

fun WebFormsResponseDto.toDomain(): List<WebFormData>? =
    data?.map {
        // A null type gives a null type, while a name missing from ApplicationType makes valueOf
        // throw IllegalArgumentException.
        WebFormData(
            // DTO and domain enums share their constant names
            type = it.type?.name?.let { name -> ApplicationType.valueOf(name) },
            webForm = WebForm(
                title = it.webFormDto?.title,
                description = it.webFormDto?.description,
                svgUrl = it.webFormDto?.svgUrl,
                namedEntitiesKey = it.webFormDto?.namedEntitiesKey,
                documentVersion = it.webFormDto?.documentVersion
            ),
            links = Links(
                self = it.links?.self
            )
        )
    }
