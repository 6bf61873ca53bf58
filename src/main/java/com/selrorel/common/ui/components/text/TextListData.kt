package com.selrorel.common.ui.components.text

/**
 * Data class that provide the required data for the bulleted text component.
 *
 * @param text string to display.
 * @param enumerationType which type of symbol is used for enumeration.
 * @param textDescription optional text description.
 */
data class TextListData(
    val text: CharSequence,
    val textDescription: String? = null,
    val enumerationType: EnumerationType = EnumerationType.BULLET
)
