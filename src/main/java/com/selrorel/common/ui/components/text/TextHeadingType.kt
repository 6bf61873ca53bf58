/*
 * Lists six heading levels, each mapped to its own headline typography.
 */
package com.selrorel.common.ui.components.text

enum class TextHeadingType {
    H1,
    H2,
    H3,
    H4,
    H5,
    H6
}
