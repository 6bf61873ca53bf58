/*
 * Holds everything needed to set up a dialog: its texts, up to three buttons with their click
 * callbacks, pictures, a toggle, a link, a test tag, tracking values and screen-reader
 * descriptions. Almost every property has a default, so callers pass only the parts they need.
 */
package com.selrorel.common.ui.components.dialogs

import com.selrorel.common.ui.components.text.TextListData

/**
 * As a data class, equality covers the lambda fields too, and lambdas compare by reference. Two
 * instances made with separate callback literals are therefore unequal. copy() is shallow and
 * shares the lambdas and the trackingData map. Mutating a var property changes hashCode, so don't
 * change one while the object is a hash key.
 */
data class DialogData constructor(
  val title: String,
  val text: CharSequence,
  var primaryButtonText: String = "",
  var primaryButtonAction: () -> Unit = {},
  var primaryButtonFillWidth: Boolean = false,
  val textList: List<TextListData>? = null,
  var isCommonPrimaryButtonStyle: Boolean = true,
  val secondaryButtonText: String = "",
  var secondaryButtonAction: () -> Unit = {},
  val tertiaryButtonText: String = "",
  val tertiaryButtonAction: () -> Unit = {},
  var largeTitle: String = "",
  val titlePicture: Int = 0,
  val needTitlePictureFilter: Boolean = true,
  val changeTitlePictureLandscapePosition: Boolean = true,
  val titleAnnotationPicture: Int = 0,
  var toggleText: String = "",
  var toggleState: Boolean = false,
  var dynamicTitle: String = "",
  var dynamicText: String = "",
  var linkText: String = "",
  var testTag: String? = null,
  var isTextCentered: Boolean = false,
  var linkTextAction: () -> Unit = {},
  var changedToggleAction: (Boolean) -> Unit = {},
  var dismissable: Boolean = true,
  var trackingData: Map<String, String> = mutableMapOf(),

  // a11y descriptions
  val largeTitleDescription: String? = null,
  val titleDescription: String? = null,
  val textDescription: String? = null,
  val toggleTextDescription: String? = null,
  val primaryButtonTextDescription: String? = null,
  val secondaryButtonTextDescription: String? = null,
  val linkTextDescription: String? = null,
  val dynamicTitleDescription: String? = null,
  val dynamicTextDescription: String? = null,
  val hideLargeTitleForScreenReader: Boolean = true,
  val hideText: Boolean = false
)
