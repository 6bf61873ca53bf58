/*
 * Previews SelfContainedSwitch in all four combinations of initial state and enabled flag, each
 * with a no-op toggle callback and the same test tag.
 */
package com.selrorel.common.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun SwitchPreview() {
    SelfContainedSwitch(onToggle = {}, testTag = "SwitchPreview", initialState = true, isEnabled = true)
    SelfContainedSwitch(onToggle = {}, testTag = "SwitchPreview", initialState = false, isEnabled = true)
    SelfContainedSwitch(onToggle = {}, testTag = "SwitchPreview", initialState = true, isEnabled = false)
    SelfContainedSwitch(onToggle = {}, testTag = "SwitchPreview", initialState = false, isEnabled = false)
}
