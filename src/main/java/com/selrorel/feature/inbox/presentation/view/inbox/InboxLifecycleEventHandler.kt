/*
 * Wraps the dialog view model as a plain function of a lifecycle event and a string map,
 * forwarding each call unchanged.
 */
package com.selrorel.feature.inbox.presentation.view.inbox

import androidx.lifecycle.Lifecycle
import com.selrorel.common.ui.components.dialogs.viewmodel.CustomDialogViewModel

internal class InboxLifecycleEventHandler(
    private val viewModel: CustomDialogViewModel,
) : (Lifecycle.Event, Map<String, String>) -> Unit {
    override fun invoke(event: Lifecycle.Event, data: Map<String, String>) {
        viewModel.handleLifecycleEvent(event, data)
    }
}
