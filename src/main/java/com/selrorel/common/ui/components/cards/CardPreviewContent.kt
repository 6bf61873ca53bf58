/*
 * Renders eight Card composables stacked in a Column, with an 8 dp Spacer between each pair, and
 * covers different combinations of CardData and CardSectionData options. Each Card receives a
 * lambda that builds its CardData, not a finished value, so the data is created whenever Card
 * calls that lambda. The cards share no state, and the order of calls inside the Column is their
 * top-to-bottom order on screen.
 */
package com.selrorel.common.ui.components.cards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable 
fun CardPreviewContent() {
    Column {
        // One titled section with its own onClick, while the card itself gets no onClick.
        Card(cardData = {
            CardData(
                title = "Persönliches", sections = listOf(
                CardSectionData(
                    title = "Versichertennummer", value = "000155889966",
                    onClick = {})
            ), icon = null)
        })
        // Spacers appear only between cards, so seven 8 dp gaps separate the eight cards.
        Spacer(modifier = Modifier.height(8.dp))
        // This section has no title, and the click handler is set on the card instead of the
        // section.
        Card(cardData = { CardData(title = "Rechnung VB2", sections = listOf(
            CardSectionData(value = "Eingang: 10.12.2022")), onClick = {}, icon = null) })
        Spacer(modifier = Modifier.height(8.dp))
        // Same section shape as the previous card but without any onClick, so every omitted
        // parameter takes its declared default.
        Card(cardData = {
            CardData(
                title = "MDK Guthaben", sections =
                listOf(CardSectionData(
                    value = "Eingang: 10.12.2022"
                )),
                icon = null
            )
        }
        )
        Spacer(modifier = Modifier.height(8.dp))
        // A titled section with inProgress = true and no click handlers.
        Card(cardData = {
            CardData(
                title = "Kostenübernahme für Krankenhausbehandlung",
                sections = listOf(CardSectionData(
                    title = "In Bearbeitung", inProgress = true,
                    value = "Eingang: 10.12.2022"
                )),
                icon = null
            )
        })
        Spacer(modifier = Modifier.height(8.dp))
        // Four sections mix onClick, isHighlighted, a value split over lines with \n, and a long
        // title with a null value and only onCopy.
        Card(cardData = { CardData(
            title = "Persönliches", sections = listOf(
                CardSectionData(title = "Versichertennummer", value = "000155889966",
                    onClick = {}),
                CardSectionData(title = "App-Version", value = "4.2.0",
                    isHighlighted = true),
                CardSectionData(title = "Adresse", value = "Teststraße 2\n" +
                        "64686 - Teststadt\nDeutschland", onCopy = {}),
                CardSectionData(title = "Neue Versicherungskarte bestellen " +
                        "dies ist ein langer Test Text", value = null, onCopy = {})
            ), icon = null) })
        Spacer(modifier = Modifier.height(8.dp))
        // title = null is passed explicitly, and the long value is one string literal.
        Card(cardData = { CardData(
            title = "Mitgliedsbescheinigung", sections =
            listOf(CardSectionData(title = null, value = "Du benötigst eine Bescheinigung über deine Krankenversicherung bei der Musterkasse? Du kannst diese hier herunterladen."))
            , onClick = {}, icon = null) })

        Spacer(modifier = Modifier.height(8.dp))
        // Three sections that differ only in title, with the card-level onClick set.
        Card(cardData = {
            CardData(
                title = "Kontaktdaten", sections = listOf(
                    CardSectionData(title = "Handynummer", value = "+49 123 456789"),
                    CardSectionData(title = "Handynummer 2", value = "+49 123 456789"),
                    CardSectionData(title = "Handynummer 3", value = "+49 123 456789"),
                ), onClick = {}, icon = null)
        })

        Spacer(modifier = Modifier.height(8.dp))
        // Same as the first card, except the section sets isRequired = true.
        Card(cardData = {
            CardData(
                title = "Persönliches", sections = listOf(
                    CardSectionData(
                        title = "Versichertennummer", value = "000155889966",
                        isRequired = true,
                        onClick = {})
                ), icon = null)
        })
    }
}
