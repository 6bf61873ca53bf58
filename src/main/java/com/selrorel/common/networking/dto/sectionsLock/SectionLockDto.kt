/*
 * Holds one section lock record that kotlinx.serialization can encode and decode.
 */
package com.selrorel.common.networking.dto.sectionsLock

import kotlinx.serialization.Serializable

/**
 * No property has a default value, so by default decoding needs every key, even the nullable
 * schedule ones.
 */
@Serializable
data class SectionLockDto(
	val id: String,
	val sectionId: String,
	val lockId: String,
	val clientId: String,
	val clientVersion: String,
	val active: Boolean,
	val title: String,
	val message: String,
	val ctaText: String,
	val formNodeIds: List<String>,
	val reason: String,
	val createdAt: Int,
	val author: Int,
	val actions: List<String>,
	val scheduleStart: String?,
	val scheduleEnd: String?
)
