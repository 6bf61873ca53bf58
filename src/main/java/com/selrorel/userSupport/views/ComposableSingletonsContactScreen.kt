/*
 * Holds composable lambdas as singleton values: two phone icons built from the same drawable and
 * theme tint with no content description, and a preview that renders ContactScreenUi with a
 * lifecycle observer and callbacks that do nothing. Each remember call keeps the same observer and
 * lambda instances across recompositions, so ContactScreenUi receives stable arguments.
 */
package com.selrorel.userSupport.views

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.LifecycleEventObserver

import com.selrorel.common.ui.R
import com.selrorel.common.ui.theme.MeineBigTheme

internal object ComposableSingletonsContactScreen {
    val phoneIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.big_icons_telefon_24h),
            contentDescription = null,
            tint = MeineBigTheme.colors.pageIndicator.backgroundFlat_content,
        )
    }

    /**
     * Draws exactly what phoneIcon draws, with the same drawable, tint and null description.
     */
    val secondPhoneIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.big_icons_telefon_24h),
            contentDescription = null,
            tint = MeineBigTheme.colors.pageIndicator.backgroundFlat_content,
        )
    }

    // Contact screen content with no-op callbacks
    val contactScreenUiPreview: @Composable () -> Unit = {
        val lifecycleObserver =
            remember {
                LifecycleEventObserver { _, _ ->
                }
            }
        val phoneListener = remember { { } }
        val backToTheMainPage = remember { { } }

        ContactScreenUi(
            lifecycleObserver,
            phoneListener,
            backToTheMainPage,
        )
    }
}
