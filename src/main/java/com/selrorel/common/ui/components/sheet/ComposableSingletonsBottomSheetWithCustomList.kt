/*
 * Holds composable lambdas that nest into one sample. surfaceContent puts bottomSheetContent
 * inside a Surface. bottomSheetContent builds BottomSheetWithCustomList with an empty callback, a
 * string resource and a one-element list containing firstItem, which shows an H6 heading.
 */
package com.selrorel.common.ui.components.sheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.text.TextHeading
import com.selrorel.common.ui.components.text.TextHeadingType

internal object ComposableSingletonsBottomSheetWithCustomList {
  val firstItem: @Composable ColumnScope.() -> Unit = {
    TextHeading(TextHeadingType.H6, "First Item", "")
  }

  val bottomSheetContent: @Composable () -> Unit = {
    BottomSheetWithCustomList(
      {},
      R.string.FeedbackScreen_FeedbackType,
      listOf(firstItem),
    )
  }

  val surfaceContent: @Composable () -> Unit = {
    Surface(content = bottomSheetContent)
  }
}
