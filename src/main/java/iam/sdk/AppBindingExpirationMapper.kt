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
        IamAppBindingExpirationTime(isNull = true, expiresAt = null)
    } else {
        IamAppBindingExpirationTime(
            isNull = false,
            expiresAt = LocalDateTime.from(
                OffsetDateTime.parse(
                    expiresAt
                )
            )
        )
    }
}
