/*
 * Holds one preview lambda that renders ServicesScreenUi for the BENEFIT key. It passes a state
 * with a single sample service entry and no-op callbacks, so the screen draws without a view model
 * or navigation.
 */
package com.selrorel.services.views

import androidx.compose.runtime.Composable
import androidx.lifecycle.LifecycleEventObserver
import com.selrorel.common.core.model.formNodes.ApplicationType
import com.selrorel.common.core.model.services.ServiceListItem
import com.selrorel.services.viewModels.ServicesState
import kotlin.collections.listOf

@Suppress("TestFunctionName")
object ComposableSingletonsServicesScreen {
    internal val preview: @Composable (() -> Unit) =
        @Composable {
            ServicesScreenUi(
                serviceKey = ApplicationType.BENEFIT,
                lifecycleObserver = LifecycleEventObserver { _, _ -> },
                uiState = ServicesState(listOf(ServiceListItem("Arbeitsunfähigkeit / Krankmeldung", "", "Damit Ihr Anspruch auf Krankengeld bearbeitet werden kann, senden Sie uns bitte innerhalb der ersten Woche Ihre Arbeitsunfähigkeitsbescheinigung zu."))),
                    checkSectionBeforeNavigation = {},
                    topBarBackButtonAction = {}
            )
        }
}
