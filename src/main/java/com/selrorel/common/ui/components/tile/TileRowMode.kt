/*
 * Declares three plain constants, ALWAYS, NEVER and IN_LANDSCAPE, with no behavior.
 */
package com.selrorel.common.ui.components.tile

enum class TileRowMode {
    ALWAYS,
    NEVER,
    IN_LANDSCAPE
}
