/*
 * Describes one card section's title, text, accessibility descriptions and either a click or a
 * toggle handler, and checks at construction that the two handlers are not both set.
 */
package com.selrorel.common.ui.components.cards

/**
 * subTestTag is the only var, so changing it after construction alters equals and hashCode.
 */
data class CardSectionData(
    val title: String? = null,
    val titleContentDescription: String? = null,
    val text: String? = null,
    val textContentDescription: String? = null,
    val textInSameRowAsTitle: Boolean = false,
    val onClick: (() -> Unit)? = null,
    val onToggle: (() -> Unit)? = null,
    val onToggleContentDescription: String? = null,
    val toggleSwitchState: Boolean = false,
    val toggleSwitchEnabled: Boolean = true,
    var subTestTag: String? = null,
    val isInquiryCard: Boolean = false,
    val isCopyEnabled: Boolean = false
) {
    /**
     * require throws IllegalArgumentException, so such a section is never created.
     */
    init {
        // a section handler should not have both onClick and onToggle set
        require(onClick == null || onToggle == null) {
            "Only one of onClick and onToggle can be set."
        }
    }
}
