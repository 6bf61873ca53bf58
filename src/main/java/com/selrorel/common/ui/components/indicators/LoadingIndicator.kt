/*
 * Shares a loading flag between a LoadingIndicator container and the composables inside it through
 * a composition local. Content calls LoadingIndicator.isLoading() and sets the returned state to
 * true. The container then blurs its content and shows a half-transparent black surface that
 * carries a spoken loading description. The flag drops back to false when the calling composable
 * leaves composition.
 */
package com.selrorel.common.ui.components.indicators

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import com.selrorel.common.ui.R
import com.selrorel.common.ui.util.extensions.conditional
import com.selrorel.common.ui.util.handleUniqueTestId

object LoadingIndicator {

    /**
     * Outside a LoadingIndicator this returns the default state, which no indicator watches.
     * A screen that is left while still loading takes the overlay with it.
     */
    @Composable
    fun isLoading(): MutableState<Boolean> = LocalIsLoading.current.also { isLoading ->
        DisposableEffect(isLoading) { onDispose { isLoading.value = false } }
    }

}

internal val LocalIsLoading = compositionLocalOf {
   mutableStateOf(false)
}

@Composable
fun LoadingIndicator(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Remembering the state keeps one flag per indicator across recompositions, and writing it
    // from content recomposes this container.
    val isLoadingState = remember { mutableStateOf(false) }

    CompositionLocalProvider(LocalIsLoading provides isLoadingState) {
        Box(
            modifier = modifier
                .conditional(isLoadingState.value) {
                    blur(16.dp)
                },
            contentAlignment = Alignment.TopStart
        ) {
            // Main content
            content()
        }
        // The overlay is emitted after the Box into the caller's layout, and fillMaxSize sizes it
        // to that layout's constraints.
        if (isLoadingState.value) {
            val description = stringResource(id = R.string.LoadingIndicator_Description)
            Surface(
                modifier = Modifier.fillMaxSize().semantics(mergeDescendants = false) {
                    testTag = handleUniqueTestId("LoadingIndicator-contentDescription")
                    contentDescription = description
                },
                color = Color.Black.copy(alpha = 0.5f)
            ) {
            }
        }
    }
}
