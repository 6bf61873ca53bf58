/*
 * Supplies preview content for the profile screen. A composable lambda renders ProfileScreenUi
 * with a fixed sample Profile, a sample screen state and a default loading state, so the screen
 * can be drawn without live data. Every user action is wired to an empty callback, so interacting
 * with the preview changes nothing.
 */
package com.selrorel.feature.profile.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.selrorel.feature.profile.domain.model.Address
import com.selrorel.feature.profile.domain.model.Contact
import com.selrorel.feature.profile.domain.model.ContactMethod
import com.selrorel.feature.profile.domain.model.Email
import com.selrorel.feature.profile.domain.model.Identifier
import com.selrorel.feature.profile.domain.model.Name
import com.selrorel.feature.profile.domain.model.Phone
import com.selrorel.feature.profile.domain.model.Profile

@Suppress("ktlint")
object ComposableSingletons {

    /**
     * Groups the preview lambdas for the profile screen; profileScreenPreview is internal, so only
     * code in the same module can render it. Arguments to Profile and ProfileScreenUiState are
     * passed by position, so their order must match the constructor parameters exactly, and adding
     * or reordering a parameter shifts every later sample value. Each callback is wrapped in
     * remember, which keeps the same empty lambda across recompositions instead of creating a new
     * one each time. The last callback takes a single ignored argument to fit its parameter type.
     */
    object ProfileScreenKt {

        // Preview content: the profile screen filled with sample data and no-op callbacks
        internal val profileScreenPreview: @Composable () -> Unit = {
            ProfileScreenUi(
                ProfileScreenUiState(
                    Profile(
                        "efficiantur",
                        Name(
                            title = "varius",
                            firstName = "Tamara",
                            lastName = "Frieda Mustermann mit und ohne Titel zu Herrm Vorstand",
                            fullInsurantTitle = "duis",
                            affix = "Williams",
                            prefix = "graeco",
                        ),
                        Address(
                            street = "Soda Bay",
                            city = "Dominica",
                            country = "urna",
                            state = "New Mexico",
                            housenumber = "salutatus",
                            zip = "99275",
                        ),
                        Contact(
                            email = Email(
                                business = "office@company.example",
                                `private` = "office@company.example",
                            ),
                            phone = Phone(
                                `private` = "131465464940",
                                mobile = "0896 09650464",
                                business = "658748456",
                            ),

                            ),
                        Identifier(
                            taxIdentificationNumber = "X999999269",
                            instituteIndicator = "ut",
                            healthInsuranceNumber = "consectetur",
                            pensionInsuranceNumber = "turpis",
                            oldHealthInsuranceNumber = "cubilia",
                        ),
                        "pertinacia",
                        "pri",
                        "homero",
                        "adipisci",
                        listOf(),
                        listOf(),
                        null,
                        "consetetur",
                        listOf(),
                        "sapien"
                    ),
                    null,
                    "user@mail.example",
                    ContactMethod.POSTAL_MAIL,
                    "6.0.0",
                ),
                ProfileScreenLoadingUiState(),
                remember { ({ }) },
                remember { ({ }) },
                remember { ({ }) },
                remember { ({ }) },
                remember { ({ }) },
                remember { ({ }) },
                remember { ({ }) },
                remember { ({ }) },
                remember { ({ }) },
                remember { ({ }) },
                remember { ({ }) },
                remember { ({ }) },
                remember { ({ }) },
                remember { ({ }) },
                remember { ({ }) },
                remember { ({ }) },
                remember { ({ }) },
                remember { ({ }) },
                remember { ({ }) },
                remember { ({ }) },
                remember { ({ }) },
                remember { ({ }) },
                remember { ({ }) },
                remember { ({ _ -> }) },

                )
        }
    }
}
