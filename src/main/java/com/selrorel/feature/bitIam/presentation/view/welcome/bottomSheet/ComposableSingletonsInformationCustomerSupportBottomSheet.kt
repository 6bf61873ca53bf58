/*
 * Joins the customer support sections and the information headers into one set of lambdas for the
 * combined sheet, plus a preview. Each section lambda extends ColumnScope and must run inside a
 * Column. Hotline and contact content repeat the header, 8 dp gap and body layout.
 */
package com.selrorel.feature.bitIam.presentation.view.welcome.bottomSheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.list.ListElementHeader
import com.selrorel.common.ui.components.text.TextBody
import com.selrorel.common.ui.components.text.TextBodyAnnotated

internal object ComposableSingletonsInformationCustomerSupportBottomSheet {

    /**
     * Built the same way as HotlineContent in the customer support singletons but defined
     * separately. A change to one does not reach the other.
     */
    internal val HotlineContent: @Composable (ColumnScope.() -> Unit) = {
        ListElementHeader(
            text = R.string.BitIamContactSheet_Hotline_Title,
        )
        Spacer(modifier = Modifier.height(8.dp))
        TextBodyAnnotated(
            text = R.string.BitIamContactSheet_Hotline_Text,
        )
    }

    /**
     * Also defined separately from its customer support twin, so both must be edited together to
     * keep the sheets consistent.
     */
    internal val ContactContent: @Composable (ColumnScope.() -> Unit) = {
        ListElementHeader(
            text = R.string.BitIamContactSheet_Contact_Title,
            icon = R.drawable.big_light_externeverlinkung,
        )
        Spacer(modifier = Modifier.height(8.dp))
        TextBody(
            text = R.string.BitIamContactSheet_Contact_Text,
        )
    }

    /**
     * Repeats the information sheet's registration header, using the same string and icon.
     */
    internal val RegistrationHeader: @Composable (ColumnScope.() -> Unit) = {
        ListElementHeader(
            text = R.string.BitIamInformationSheet_Registration_Title,
            icon = R.drawable.big_light_externeverlinkung,
        )
    }

    /**
     * The imprint header keeps its own icon, distinct from the registration and contact headers.
     */
    internal val ImprintHeader: @Composable (ColumnScope.() -> Unit) = {
        ListElementHeader(
            text = R.string.BitIamInformationSheet_Imprint_Title,
            icon = R.drawable.big_icons_winkel_rechts,
        )
    }

    /**
     * Passing plain Modifier adds no size, padding or other changes, so the preview shows the
     * sheet's default layout.
     */
    internal val Preview: @Composable (() -> Unit) = {
        InformationCustomerSupportBottomSheet(
            onRegister = {},
            onPrivacyPolicy = {},
            onImprint = {},
            onContact = {},
            onHotline = {},
            modifier = Modifier,
        )
    }
}
