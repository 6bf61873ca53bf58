package com.selrorel.feature.profile.domain.usecase.termsOfUseConsent

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper

/**
 * Used as the loop count, so one send makes up to 4 calls: 3 looped plus the final one.
 */
const val SEND_CONSENTS_RETRIES = 3

/**
 * Runs [block] up to [times] times, returning the first success;
 * if none succeeds, the result of one final attempt is returned.
 */
suspend fun <T> retry(
    times: Int,
    block: suspend () -> ResultWrapper<DataError, T>
): ResultWrapper<DataError, T> {
    repeat(times) {
        val result = block()
        if (result is ResultWrapper.Success) {
            return result
        }
    }
    // Reached only after every looped attempt failed; with times of zero or less, this is the only
    // call.
    return block()
}
