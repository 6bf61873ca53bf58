/*
 * Checks a candidate app code and returns every rule it breaks as a list of AppCodeError, which is
 * empty when the code is acceptable. The exact-length and digits-only checks always both run, so
 * an input such as "12a" yields both InvalidLength and NotNumeric. The checks for repeated,
 * ascending and descending digits run only when both basic checks pass, and each of them can add
 * its own error.
 */
package com.selrorel.feature.bitIam.domain.usecases.appCode

import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.coredomain.model.failure
import com.selrorel.common.coredomain.model.success

import javax.inject.Inject

/**
 * Codes must have exactly this many characters, because isLengthValid tests for equality rather
 * than an upper bound.
 */
private const val APP_CODE_MAX_LENGTH = 6

class ValidateAppCodeUseCase
@Inject
constructor() {
    operator fun invoke(appCode: String): List<AppCodeError> = check(value = appCode)

    private fun check(value: String): List<AppCodeError> {
        val errors = mutableListOf<AppCodeError>()

        when (val result = isLengthValid(value = value)) {
            is ResultWrapper.Success -> Unit
            is ResultWrapper.Failure -> errors.add(element = result.value)
        }

        when (val result = isNumeric(value = value)) {
            is ResultWrapper.Success -> Unit
            is ResultWrapper.Failure -> errors.add(element = result.value)
        }

        // The pattern checks run only on inputs that are already known to be six digits. This
        // means digitToInt never sees a non-digit character, which would make it throw, and inputs
        // that were already rejected get no extra pattern errors.
        if (errors.isEmpty()) {
            when (val result = hasNoIdenticalDigits(value = value)) {
                is ResultWrapper.Success -> Unit
                is ResultWrapper.Failure -> errors.add(element = result.value)
            }
            when (val result = hasNoAscendingSequence(value = value)) {
                is ResultWrapper.Success -> Unit
                is ResultWrapper.Failure -> errors.add(element = result.value)
            }
            when (val result = hasNoDescendingSequence(value = value)) {
                is ResultWrapper.Success -> Unit
                is ResultWrapper.Failure -> errors.add(element = result.value)
            }
        }

        return errors
    }

    private fun isLengthValid(value: String): ResultWrapper<AppCodeError, Unit> =
        if (value.length == APP_CODE_MAX_LENGTH) {
            Unit.success()
        } else {
            AppCodeError.InvalidLength.failure()
        }

    private fun isNumeric(value: String): ResultWrapper<AppCodeError, Unit> =
        if (value.all { it.isDigit() }) {
            Unit.success()
        } else {
            AppCodeError.NotNumeric.failure()
        }

    private fun hasNoIdenticalDigits(value: String): ResultWrapper<AppCodeError, Unit> =
        if (value.isNotEmpty() && value.toSet().size == 1) {
            AppCodeError.IdenticalDigits.failure()
        } else {
            Unit.success()
        }

    private fun hasNoAscendingSequence(value: String): ResultWrapper<AppCodeError, Unit> =
        if (
            (0 until value.length - 1).all { index ->
                value[index + 1].digitToInt() == value[index].digitToInt() + 1
            }
        ) {
            // With fewer than two characters the index range is empty and all() is true, so this
            // guard lets such input pass.
            if (value.length < 2) {
                Unit.success()
            } else {
                AppCodeError.AscendingSequence.failure()
            }
        } else {
            Unit.success()
        }

    private fun hasNoDescendingSequence(value: String): ResultWrapper<AppCodeError, Unit> =
        if (
            (0 until value.length - 1).all { index ->
                value[index + 1].digitToInt() == value[index].digitToInt() - 1
            }
        ) {
            if (value.length < 2) {
                Unit.success()
            } else {
                AppCodeError.DescendingSequence.failure()
            }
        } else {
            Unit.success()
        }
}
