/*
 * Wraps the list of Inquiry records under one inquiries field.
 */
package com.selrorel.common.networking.model.inquiries

data class Inquiries(
    val inquiries: List<Inquiry>
)
