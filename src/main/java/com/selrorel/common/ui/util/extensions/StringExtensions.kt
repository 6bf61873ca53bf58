/*
 * Camel-case helpers that also reduce text to ASCII letters, digits and spaces.
 * toClearedUpperCamelCase chains the steps: upperCamelCase joins the words with capitals,
 * replaceUmlauts spells umlauts and ß as two letters, and removeSpecialCharacters drops everything
 * else.
 */
package com.selrorel.common.ui.util.extensions

import java.util.Locale

fun String.toClearedUpperCamelCase(delimiter: String = " "): String {
    // Umlauts are replaced before the filter runs, so "grüne wiese" gives "GrueneWiese" rather
    // than "GrneWiese".
    return upperCamelCase(delimiter).replaceUmlauts().removeSpecialCharacters()
}

fun String.upperCamelCase(delimiter: String = " "): String {
    return split(delimiter).joinToString(separator = "") { word ->
        if (word.isNotEmpty()) {
            word.substring(0, 1).uppercase(Locale.ROOT) + word.substring(1)
        } else {
            word
        }
    }
}

fun String.lowerCamelCase(delimiter: String = " "): String {
    return upperCamelCase(delimiter).let {
        if (it.isNotEmpty()) {
            it.substring(0, 1).lowercase(Locale.ROOT) + it.substring(1)
        } else {
            it
        }
    }
}

/**
 * A capital umlaut followed by a lowercase letter or a space becomes "Ue"/"Oe"/"Ae", so "Über"
 * gives "Ueber". In any other position it becomes "UE"/"OE"/"AE", so "ÜBER" gives "UEBER".
 */
fun String.replaceUmlauts(): String {
    val originString = this
    return originString.replace("ü", "ue")
        .replace("ö", "oe")
        .replace("ä", "ae")
        .replace("ß", "ss")
        .replace(
            Regex(
                "Ü(?=[a-zäöüß ])"
            ),
            "Ue"
        )
        .replace(
            Regex(
                "Ö(?=[a-zäöüß ])"
            ),
            "Oe"
        )
        .replace(
            Regex(
                "Ä(?=[a-zäöüß ])"
            ),
            "Ae"
        )
        .replace("Ü", "UE")
        .replace("Ö", "OE")
        .replace("Ä", "AE")
}

fun String.removeSpecialCharacters(): String {
    return replace(Regex("[^A-Za-z0-9 ]"), "")
}
