/*
 * Holds shared composable lambdas for the top bar: a back-arrow icon and two full-size white
 * backgrounds. Each is a val of an object, so every caller reuses one lambda instance.
 */
package com.selrorel.common.ui.components.bar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag

import com.selrorel.common.ui.R
import com.selrorel.common.ui.util.handleUniqueTestId

internal object ComposableSingletons {
    // White back arrow icon used by the top bar's back button
    val backButtonIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(id = R.string.TopBar_ArrowBackButtonDescription),
            modifier = Modifier.semantics {
                // The literal is passed through handleUniqueTestId rather than set directly, and
                // the content description is read from string resources each time the lambda
                // composes.
                testTag = handleUniqueTestId("TopBar-backButton-icon")
            },
            tint = Color.White,
        )
    }

    /**
     * Fills whatever space the parent allows with white and takes no content.
     */
    val whiteBackground: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
        )
    }

    /**
     * Draws the same full-size white box as whiteBackground, held as a separate lambda.
     */
    val whiteBackgroundAlternate: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
        )
    }
}
