/*
 * Holds header-only section lambdas for the information sheet, plus a preview that renders
 * InformationBottomSheet with empty callbacks. The header lambdas are ColumnScope extensions, so
 * they must run inside a Column.
 */
package com.selrorel.feature.bitIam.presentation.view.welcome.bottomSheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.list.ListElementHeader

internal object ComposableSingletonsInformationBottomSheet {

    /**
     * Shares its icon with the contact header, but the imprint header uses a different one.
     */
    internal val RegistrationHeader: @Composable (ColumnScope.() -> Unit) = {
        ListElementHeader(
            text = R.string.BitIamInformationSheet_Registration_Title,
            icon = R.drawable.big_light_externeverlinkung,
        )
    }

    internal val ImprintHeader: @Composable (ColumnScope.() -> Unit) = {
        ListElementHeader(
            text = R.string.BitIamInformationSheet_Imprint_Title,
            icon = R.drawable.big_icons_winkel_rechts,
        )
    }

    /**
     * No privacy policy header is defined here, although the sheet takes an onPrivacyPolicy
     * callback.
     */
    internal val Preview: @Composable (() -> Unit) = {
        InformationBottomSheet(
            onRegister = {},
            onImprint = {},
            onPrivacyPolicy = {},
        )
    }
}
