/*
 * Holds one preview lambda that renders UploadFileModalViewUi with three no-op callbacks.
 */
package com.selrorel.services.views

import androidx.compose.runtime.Composable

object ComposableSingletonsUploadFileModalScreen {
    internal val preview: @Composable () -> Unit =
        @Composable {
            UploadFileModalViewUi(
                {},
                {},
                {}
            )
        }
}
