/*
 * Declares four enumeration kinds, with NONE as the no-enumeration choice.
 */
package com.selrorel.common.ui.components.text

enum class EnumerationType {
  BULLET,
  NUMBER,
  TAB,
  NONE,
}
