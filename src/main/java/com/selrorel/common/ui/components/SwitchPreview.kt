package com.selrorel.common.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun SwitchPreview() {
    // These four calls cover every checked and enabled combination, each with a no-op callback.
    SelfContainedSwitch(onCheckedChange = {}, null, checked = true, enabled = true)
    SelfContainedSwitch(onCheckedChange = {}, null, checked = false, enabled = true)
    SelfContainedSwitch(onCheckedChange = {}, null, checked = true, enabled = false)
    SelfContainedSwitch(onCheckedChange = {}, null, checked = false, enabled = false)
}
