/*
 * Holds composable lambdas for the session-expiry dialog: an 88 dp security icon and a centred H5
 * heading, both tinted with the theme's dialog headline colour. It also holds a sample that
 * renders SessionAboutToExpireDialog with a 60-second countdown, empty callbacks and false as its
 * last argument. As vals in an object, each lambda is created once and reused.
 */
package com.selrorel.session

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.text.TextHeading
import com.selrorel.common.ui.components.text.TextHeadingType
import com.selrorel.common.ui.theme.MeineBigTheme

object ComposableSingletonsSessionManagement {

    /**
     * The icon uses the dialog title string as its content description, so accessibility services
     * announce the title for it.
     */
    internal val securityIcon: @Composable () -> Unit = {
        Icon(
            modifier = Modifier.size(88.dp),
            painter = painterResource(id = R.drawable.big_icons_security),
            contentDescription = stringResource(R.string.SessionDialog_SessionAboutToExpire_Title),
            tint = MeineBigTheme.colors.dialog.headline,
        )
    }

    internal val sessionAboutToExpireTitle: @Composable () -> Unit = {
        TextHeading(
            type = TextHeadingType.H5,
            text = R.string.SessionDialog_SessionAboutToExpire_Title,
            textAlign = TextAlign.Center,
            color = MeineBigTheme.colors.dialog.headline
        )
    }

    internal val sessionAboutToExpireDialogSample: @Composable () -> Unit = {
        SessionAboutToExpireDialog(secondsBeforeLogout = 60, onConfirmClick = { }, { }, false)
    }
}
