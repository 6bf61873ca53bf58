@file:JvmName("AppBindingExpirationMapper")

package iam.sdk

import com.teltalio.epa.iam.sdk.model.IamAppBindingExpirationTime
import java.time.LocalDateTime
import java.time.OffsetDateTime

/**
 * Maps the app binding expiration DTO to an [IamAppBindingExpirationTime].
 * A missing or blank expiry is mapped to an expiration time marked as null.
 * @receiver DTO holding the app binding expiration
 */
internal fun IamAppBindingExpirationTimeDto.toExpirationTime(): IamAppBindingExpirationTime {
    // A present but malformed value makes parse throw.
    return if (expiresAt.isNullOrBlank()) {
        IamAppBindingExpirationTime(expiresNever = true, expirationTime = null)
    } else {
        IamAppBindingExpirationTime(
            expiresNever = false,
            expirationTime = LocalDateTime.from(
                OffsetDateTime.parse(
                    expiresAt
                )
            )
        )
    }
}
