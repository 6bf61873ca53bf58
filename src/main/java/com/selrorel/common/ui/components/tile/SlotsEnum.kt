/*
 * Declares three plain constants, Main, Second and Dependent, carrying no data.
 */
package com.selrorel.common.ui.components.tile

enum class SlotsEnum {
    Main,
    Second,
    Dependent
}
