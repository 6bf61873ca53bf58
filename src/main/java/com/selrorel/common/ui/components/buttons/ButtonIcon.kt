/*
 * Renders a clickable icon button from a drawable resource, tinted with containerColor and sized
 * either in fixed dp or scaled with the user's font size. The entry name of labelText feeds the
 * test tag, and clicks reach onClick only while enabled is true.
 */
package com.selrorel.common.ui.components.buttons

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.handleTestId
import com.selrorel.common.ui.util.resourceEntryName

@Composable
fun ButtonIcon(
    @DrawableRes icon: Int,
    @IdRes labelText: Int,
    contentDescription: String,
    onClick: () -> Unit,
    size: Dp,
    modifier: Modifier = Modifier,
    containerColor: Color = MeineBigTheme.colors.inputField.backgroundFlat_enabled_icon,
    testElement: String = "button",
    adaptSizeToFontScale: Boolean = false,
    enabled: Boolean = true,
) {
    // The test tag is built from the entry name of labelText plus testElement, which defaults
    // to "button".
    val testTagName = resourceEntryName(labelText)
    val density = LocalDensity.current
    // Recomputed only when density, size or the flag changes. With scaling on, 24.5.dp is
    // truncated to 24, read as 24.sp and converted back to dp, which gives 24.dp at font scale 1
    // and grows with larger font scales.
    val countedSize = remember(density, size, adaptSizeToFontScale) {
        if (adaptSizeToFontScale) {
            density.run { size.value.toInt().sp.toDp() }
        } else {
            size
        }
    }
    // IconButton is never given enabled, so this wrapper is what drops clicks while disabled. It
    // is rebuilt whenever enabled or onClick changes.
    val handleOnClick = remember(enabled, onClick) {
        {
            if (enabled) onClick()
        }
    }
    IconButton(
        modifier = modifier,
        onClick = handleOnClick,
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            val choice = painterResource(id = icon)

            Icon(
                modifier = Modifier
                    .semantics {
                        // Tag and description are set on the inner Icon, not the IconButton, so
                        // tests find them on that node.
                        this.testTag = handleTestId(testTagName, testElement)
                        this.contentDescription = contentDescription
                    }
                    .size(countedSize),
                painter = choice,
                contentDescription = contentDescription,
                tint = containerColor,
            )
        }
    }
}
