/*
 * Sealed set of singleton error values, one for each rule a candidate app code can break.
 */
package com.selrorel.feature.bitIam.domain.usecases.appCode

sealed class AppCodeError {
    data object InvalidLength : AppCodeError()
    data object NotNumeric : AppCodeError()
    data object DescendingSequence : AppCodeError()
    data object AscendingSequence : AppCodeError()
    data object IdenticalDigits : AppCodeError()
}
