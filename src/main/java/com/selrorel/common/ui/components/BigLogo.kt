/*
 * Draws the white big logo as an icon, centered horizontally across the full available width and
 * tinted with the theme's logo color. The caller's screenTestId prefixes the icon's test tag.
 */
package com.selrorel.common.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import com.selrorel.common.ui.R
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.handleUniqueTestId

@Composable
fun BigLogo(screenTestId: String, modifier: Modifier = Modifier) {
    // The caller's modifier is extended with fillMaxWidth, so the horizontal centering spans the
    // whole width.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the logo as decorative for accessibility services.
        Icon(
            painter = painterResource(R.drawable.big_logo_weiss),
            contentDescription = null,
            modifier = Modifier.semantics {
                // For screenTestId "Login", the tag is built as "Login-BigLogoWeiss-icon" and then
                // passed through handleUniqueTestId.
                this.testTag = handleUniqueTestId("$screenTestId-BigLogoWeiss-icon")
            },
            tint = MeineBigTheme.colors.backgroundGraphic_logo
        )
    }
}
