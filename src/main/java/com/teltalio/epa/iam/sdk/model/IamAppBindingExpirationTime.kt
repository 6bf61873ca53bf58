/*
 * App binding expiry as a never-expires flag plus an optional time.
 */
package com.teltalio.epa.iam.sdk.model

import java.time.LocalDateTime

data class IamAppBindingExpirationTime(
    val expiresNever: Boolean,
    val expirationTime: LocalDateTime?,
)
