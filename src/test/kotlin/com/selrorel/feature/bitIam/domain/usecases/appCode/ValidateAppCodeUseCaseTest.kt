/*
 * Calls ValidateAppCodeUseCase directly and compares the whole list of errors it returns: empty
 * for codes without a pattern, and one entry for each rule broken, in a fixed order.
 */
package com.selrorel.feature.bitIam.domain.usecases.appCode

import org.junit.Assert.assertEquals
import org.junit.Test

class ValidateAppCodeUseCaseTest {
    private val validate = ValidateAppCodeUseCase()

    @Test
    fun acceptsSixDigitsWithoutPattern() {
        assertEquals(emptyList<AppCodeError>(), validate("135790"))
        assertEquals(emptyList<AppCodeError>(), validate("890123"))
    }

    @Test
    fun rejectsEachRule() {
        assertEquals(listOf(AppCodeError.IdenticalDigits), validate("777777"))
        assertEquals(listOf(AppCodeError.AscendingSequence), validate("123456"))
        assertEquals(listOf(AppCodeError.DescendingSequence), validate("654321"))
        // "12a" breaks two rules at once, so the list must hold both, with the length error before
        // the numeric one.
        assertEquals(listOf(AppCodeError.InvalidLength, AppCodeError.NotNumeric), validate("12a"))
    }
}
