package com.selrorel.common.ui.components.dialogs

import androidx.annotation.IdRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.selrorel.common.ui.components.text.TextBody
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.bigTextRegular
import com.selrorel.common.ui.theme.color.backgroundFlatTextFieldColors
import com.selrorel.common.ui.util.handleUniqueTestId

/**
 * A labelled multi-line text field for free text in a form, the counterpart of
 * DropDownDialogTextField. The caller owns the text through value and onValueChange. The test tag
 * is the entry name of testResourceId, shared by the label and the field.
 */
@Composable
fun DialogTextField(
    label: String,
    placeholder: String,
    @IdRes testResourceId: Int,
    onValueChange: (String) -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    value: String = "",
    dialogTextFieldHeight: Dp = 56.dp,
) {
    val testTagName = LocalResources.current.getResourceEntryName(testResourceId)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TextBody(
            text = label,
            testIdentifier = testTagName,
            testElement = "label",
            bold = true
        )
        Spacer(modifier = Modifier.height(4.dp))
        // The label doubles as the content description, so the field is announced by its label
        // rather than by its placeholder or value.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .height(dialogTextFieldHeight)
                .semantics {
                    contentDescription = label
                    testTag = handleUniqueTestId("$testTagName-input")
                },
            enabled = enabled,
            textStyle = bigTextRegular.titleMedium.copy(lineHeight = AppDimensions.regularLineHeight),
            placeholder = { Text(text = placeholder, style = bigTextRegular.titleMedium) },
            colors = backgroundFlatTextFieldColors(),
        )
    }
}
