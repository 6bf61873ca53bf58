/*
 * Builds spoken accessibility text for TalkBack. Button labels are wrapped between two localized
 * resource strings, and day numbers are turned into German ordinal words for date descriptions.
 * Neither method keeps any state.
 */
package com.selrorel.common.ui.util

import android.content.Context
import com.selrorel.common.ui.R

object TalkBackHelper {
    fun createTalkBackButtonDescription(context: Context, text: String): String {
        val buttonDescription = context.getString(R.string.Button_Description)
        val doubleTapDescription = context.getString(R.string.Button_DoubleTap_Description)
        // The result is the button string, then the text, then the double-tap string, joined with
        // no separator added.
        return buttonDescription + text + doubleTapDescription
    }

    /**
     * Covers days 1 to 31 only: 3 gives "dritter", while null, 0, 32 or a negative value falls to
     * the else branch and gives an empty string.
     */
    fun dateContentDescriptionConverter(day: Int?): String {
        return when (day) {
            1 -> "erster"
            2 -> "zweiter"
            3 -> "dritter"
            4 -> "vierter"
            5 -> "fünfter"
            6 -> "sechster"
            7 -> "siebter"
            8 -> "achter"
            9 -> "neunter"
            10 -> "zehnter"
            11 -> "elfter"
            12 -> "zwölfter"
            13 -> "dreizehnter"
            14 -> "vierzehnter"
            15 -> "fünfzehnter"
            16 -> "sechzehnter"
            17 -> "siebzehnter"
            18 -> "achtzehnter"
            19 -> "neunzehnter"
            20 -> "zwanzigster"
            21 -> "einundzwanzigster"
            22 -> "zweiundzwanzigster"
            23 -> "dreiundzwanzigster"
            24 -> "vierundzwanzigster"
            25 -> "fünfundzwanzigster"
            26 -> "sechsundzwanzigster"
            27 -> "siebenundzwanzigster"
            28 -> "achtundzwanzigster"
            29 -> "neunundzwanzigster"
            30 -> "dreißigster"
            31 -> "einunddreißigster"
            else -> ""
        }
    }
}
