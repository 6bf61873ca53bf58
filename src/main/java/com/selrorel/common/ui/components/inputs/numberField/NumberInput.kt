package com.selrorel.common.ui.components.inputs.numberField

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.handleTestId

/**
 * An Input Field of the style Number
 * 
 * Displays a single character in a box of the given [width] and [height] with a 2.dp outline and 8.dp rounded corners.
 * The outline color is chosen by state, in this order: [isSuccess], [isError], [hasFocus], a set [value], not [enabled], default.
 * The [value] is centered; if it is `null` the box stays empty.
 * If [testIdentifier] is set, it is used for the test tag of the text.
 */
@Composable
fun NumberInput(width: Dp, height: Dp, textStyle: TextStyle, modifier: Modifier = Modifier, value: Char? = null, enabled: Boolean = true, isError: Boolean = false, isSuccess: Boolean = false, hasFocus: Boolean = false, testIdentifier: String? = null) {

    //border color by state
    val backgroundColor = when{
        // Branch order sets precedence: success wins over error, and both win over focus, value
        // and disabled.
        isSuccess -> MeineBigTheme.colors.inputField.backgroundFlat_enabled_success_outline
        isError -> MeineBigTheme.colors.inputField.backgroundFlat_enabled_error_outline
        hasFocus -> MeineBigTheme.colors.inputField.backgroundFlat_enabled_active_outline
        // A set value gets the same outline as focus. Because this is checked before enabled, the
        // disabled outline shows only when value is null and no success, error or focus flag is
        // set.
        value != null -> MeineBigTheme.colors.inputField.backgroundFlat_enabled_active_outline
        !enabled -> MeineBigTheme.colors.inputField.backgroundFlat_disabled_outline
        else -> MeineBigTheme.colors.inputField.backgroundFlat_enabled_outline
    }

    // width and height come after the caller's modifier, so a size already set in modifier takes
    // precedence. The previews below therefore render at 16x24 dp, not 40x50 dp.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .width(width = width)
            .height(height = height)
            //outline color
            .border(BorderStroke(2.dp, color = backgroundColor),
                shape = RoundedCornerShape(8.dp)),
    ) {
        // The semantics block adds nothing when testIdentifier is null.
        Text(modifier=Modifier.clearAndSetSemantics {
            if(testIdentifier!=null){
                // The tag is derived from testIdentifier plus the "text" suffix.
                testTag=handleTestId(testIdentifier,"text")
            }

        },
            text = "${value ?: ""}",
            textAlign = TextAlign.Center,
            style = textStyle)
    }
}

@Preview(name="NumberInput_notEnabled")
@Composable
private fun NumberInputNotEnabledPreview() {
    // value '5' is set, so this preview shows the active outline, not the disabled one.
    MeineBigTheme(content= { NumberInput(value = '5', modifier = Modifier.width(16.dp).height(24.dp), width=40.dp, height=50.dp,textStyle=TextStyle(), enabled=false) })
}

@Preview(name="NumberInput_SUCCESS")
@Composable
private fun NumberInputSuccessPreview() {
    MeineBigTheme(content= {NumberInput(value='2', modifier = Modifier.width(16.dp).height(24.dp), width=40.dp, height=50.dp,textStyle=TextStyle(), isSuccess=true)})
}

@Preview(name="NumberInput_ERROR")
@Composable
private fun NumberInputErrorPreview() {
    MeineBigTheme(content= { NumberInput(value = '4', modifier = Modifier.width(16.dp).height(24.dp), width=40.dp, height=50.dp,textStyle=TextStyle(), isError=true) })
}

@Preview(name="NumberInput_hasFocus")
@Composable
private fun NumberInputHasFocusPreview() {
    MeineBigTheme(content= {NumberInput(value='3', modifier = Modifier.width(16.dp).height(24.dp), width=40.dp, height=50.dp,textStyle=TextStyle(), hasFocus=true)})
}
