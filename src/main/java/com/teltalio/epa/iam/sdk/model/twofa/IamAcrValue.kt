/*
 * Wraps an ACR string in a parcelable sealed type: two fixed Gematik levels, Custom for other
 * values and None for null, with parse mapping a raw string back to one of these cases.
 */
package com.teltalio.epa.iam.sdk.model.twofa

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class IamAcrValue(open val acr: String?) : Parcelable {
    @Parcelize
    data object GematikLoaSubstantial : IamAcrValue("gematik-ehealth-loa-substantial")
    @Parcelize
    data object GematikLoaHigh : IamAcrValue("gematik-ehealth-loa-high")
    @Parcelize
    class Custom(override val acr: String) : IamAcrValue(acr)
    @Parcelize
    data object None : IamAcrValue(null)
    
    companion object {
        fun parse(acr: String?): IamAcrValue {
            return when {
                acr == GematikLoaHigh.acr -> GematikLoaHigh
                acr == GematikLoaSubstantial.acr -> GematikLoaSubstantial
                // A blank string also gives None, so parse only builds Custom for non-blank
                // strings.
                acr.isNullOrBlank() -> None
                else -> Custom(acr)
            }
        }
    }
}
