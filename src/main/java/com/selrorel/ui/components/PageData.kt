/*
 * Holds the text, image resource, accessibility descriptions, appearance callback and enumeration
 * style for one page, defaulting to no-op and NONE.
 */
package com.selrorel.ui.components

import com.selrorel.common.ui.components.text.EnumerationType

data class PageData(
    val title: String,
    val imageRes: Int,
    val description: String,
    val titleContentDescription: String,
    val textContentDescription: String,
    val onPageAppeared: () -> Unit = {},
    val enumerationType: EnumerationType = EnumerationType.NONE
)
