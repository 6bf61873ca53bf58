/*
 * Holds one section's lock: nullable section, dialog texts, action strings and an id.
 */
package com.selrorel.common.networking.model.sectionLock

data class SectionLock(
    val section: String?,
    val title: String,
    val message: String,
    val ctaText: String,
    val actions: List<String>,
    val id: String
)
