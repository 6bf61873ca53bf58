/*
 * Holds fixed composable lambdas that fill the customer support sheet's sections, plus a preview.
 * The two section lambdas extend ColumnScope, so they can only be run inside a Column. Each one
 * draws a header, an 8 dp gap and a body text.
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

internal object ComposableSingletonsCustomerSupportBottomSheet {

    /**
     * The header has no icon here. The body uses TextBodyAnnotated rather than TextBody, so the
     * hotline string can carry styled spans.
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
     * Unlike HotlineContent, this header shows an icon and the body is a plain TextBody.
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
     * The empty callbacks render the sheet without any tap doing anything.
     */
    internal val Preview: @Composable (() -> Unit) = {
        CustomerSupportBottomSheet(
            onContact = {},
            onFAQ = {},
            onHotline = {},
        )
    }
}
