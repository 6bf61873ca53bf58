/*
 * Describes one measure record whose dates stay as unparsed strings; the catalog link, guid, id,
 * online-registration flag and relevance flag may be null, while the other fields are always
 * required.
 */
package com.selrorel.common.networking.model.bigtionaer

data class Measure (
    val amount: Int,
    val bookingConstraints: List<Int>,
    val catalogId: String?,
    val comment: String,
    val dateRealized: String?,
    val dateReported: String?,
    val details: String,
    val group: String,
    val guid: String?,
    val id: Int?,
    val isBooked: Boolean,
    val name: String,
    val onlineRegistrationAllowed: Boolean?,
    val paymentRequirementsExist: Boolean,
    val relevant: Boolean?,
    val title: String,
    val verificationNeeded: Boolean
)
