/*
 * Holds reusable composable lambdas that each render ListElementHeader with the same title string
 * resource: two with an icon, one of those wrapped in a theme, and one without an icon.
 */
package com.selrorel.common.ui.components.list

import androidx.compose.runtime.Composable
import com.selrorel.common.ui.R
import com.selrorel.common.ui.theme.MeineBigTheme

object `ComposableSingletons$ListElementHeaderKt` {
    internal val `lambda$1204142094`: @Composable () -> Unit = @Composable {
        ListElementHeader(
          R.string.BitIamContactSheet_Hotline_Title,
          iconResourceId = R.drawable.big_light_externeverlinkung
        )
    }
    internal val `lambda$1580615273`: @Composable () -> Unit = @Composable {
        ListElementHeader(
          R.string.BitIamContactSheet_Hotline_Title,
          iconResourceId = R.drawable.big_light_externeverlinkung
        )
    }
    internal val `lambda$-32358492`: @Composable () -> Unit = @Composable {
        // Reads the field declared just above, so that field must stay declared first, or it would
        // still be null when this object initializes.
        MeineBigTheme(content = `lambda$1580615273`)
    }
    internal val `lambda$-1571140669`: @Composable () -> Unit = @Composable {
        ListElementHeader(
          R.string.BitIamContactSheet_Hotline_Title
        )
    }
}
