package com.selrorel.common.ui.components.cards

//Card with section title and data text.
data class CardData(
    val title: String,
    val contentDescription: String? = null,
    val sectionDataList: List<CardSectionData>,
    // The click handler of the card. only one of [onCardClick] and [sectionDataList.onClick/onToggle] can be set
    val onCardClick: (() -> Unit)? = null,
    val testTag: String?
) {
    init {
        // a card handler should not have any click handlers in the CardSectionDataList and vice-versa
        if (onCardClick != null) {
            // Construction throws IllegalArgumentException if any section has a handler while
            // onCardClick is set; an empty section list always passes.
            require(sectionDataList.all { it.onClick == null && it.onToggle == null }) {
                "Only either onCardClick or onClick/onToggle in the sectionDataList can be set."
            }
        }
    }
}
