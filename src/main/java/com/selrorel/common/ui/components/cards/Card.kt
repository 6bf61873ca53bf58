/*
 * Renders a bordered, shadowed card from a CardData value. Card evaluates the composable cardData
 * lambda and hands the result to CardSurface, which picks a clickable or a plain Surface; both
 * branches draw CardPortrait with the title and, when present, the section list. CardSections
 * walks the CardSectionData entries, adds click or copy handling where needed and places a divider
 * after every section but the last. CardSection and SectionText then lay out each section's title,
 * text, chevron, copy icon or switch. Every test tag extends one base tag built in CardSurface, so
 * child tags carry their parent's prefix, while InquiryProgressView is a separate circular step
 * indicator.
 */
package com.selrorel.common.ui.components.cards

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.Switch
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview
import com.selrorel.common.ui.previewHelpers.PreviewDefaultsRouteMocks
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.theme.bigTextBold
import com.selrorel.common.ui.theme.bigTextRegular
import com.selrorel.common.ui.theme.hindMedium
import com.selrorel.common.ui.util.ClipboardUtils
import com.selrorel.common.ui.util.handleUniqueTestId
import com.selrorel.common.ui.util.extensions.conditional
import com.selrorel.common.ui.util.extensions.invisibleToUserOnlyForRelease
import com.selrorel.common.ui.util.extensions.toClearedUpperCamelCase

/**
 * Compared against the configuration font scale in InquiryProgressView; only a scale strictly
 * above 1.5, such as 1.6, switches to the larger 120 dp layout, while exactly 1.5 keeps the 108 dp
 * one.
 */
private const val BIG_FONT_SCALE_TRESHOLD = 1.5

/**
 * Public entry point for a standard card, using the primary card background and a 1 dp primary
 * outline.
 */
@Composable
fun Card(
    modifier: Modifier = Modifier,
    cardData: @Composable () -> CardData,
) {
    // The lambda is itself composable and is invoked during composition, so it may read theme
    // values or string resources, and the CardData is rebuilt whenever Card recomposes.
    val cardDataValue = cardData()
    // Horizontal padding is applied before the shadow, so the shadow follows the inset card rather
    // than the full outer width; clip false lets the 20 dp shadow spread beyond the card shape.
    CardSurface(
        color = MeineBigTheme.colors.card.primary_background,
        border = BorderStroke(1.dp, MeineBigTheme.colors.card.primary_outline),
        cardData = cardDataValue,
        modifier =
            modifier
                .padding(
                    horizontal = AppDimensions.regularContentPadding,
                ).shadow(
                    elevation = 20.dp,
                    shape = AppDimensions.cardShape,
                    clip = false,
                ).fillMaxWidth(),
    )
}

/**
 * Both branches share shape, color and border, so a card looks the same whether or not it is
 * clickable; only the Surface overload, test tag and description differ.
 */
@Composable
private fun CardSurface(
    color: Color,
    border: BorderStroke,
    cardData: CardData,
    modifier: Modifier = Modifier,
) {
    // Base tag for the whole card, from which every child tag is built. An explicit testTag wins
    // over the title, so testTag offer gives offer-card, and the title, sections and icons then
    // append their own suffixes to it.
    val testTagValue = (cardData.testTag ?: cardData.title.toClearedUpperCamelCase()) + "-card"
    val onCardClick = cardData.onCardClick
    if (onCardClick != null) {
        Surface(
            onClick = onCardClick,
            modifier = modifier.semantics {
                testTag = handleUniqueTestId("$testTagValue-clickable")
                // Only the clickable variant sets a description, falling back to the title,
                // because CardTitle hides its own text through invisibleToUserOnlyForRelease
                // whenever a card click exists, so the surface speaks for the whole card.
                contentDescription = cardData.contentDescription ?: cardData.title
            },
            shape = AppDimensions.cardShape,
            color = color,
            border = border,
        ) {
            CardPortrait(
                cardData = cardData,
                testTagValue = testTagValue,
            )
        }
    } else {
        Surface(
            modifier = modifier.semantics {
                // Non-clickable cards keep the bare base tag and set no description here; the
                // title text carries its own description when one is supplied.
                testTag = handleUniqueTestId(testTagValue)
            },
            shape = AppDimensions.cardShape,
            color = color,
            border = border,
        ) {
            CardPortrait(
                cardData = cardData,
                testTagValue = testTagValue,
            )
        }
    }
}

/**
 * Lays out the card body: the title always, then sections only when the list is non-empty. Padding
 * covers start, top and end but not bottom, so the lower spacing comes from the sections' own
 * padding.
 */
@Composable
fun CardPortrait(
    cardData: CardData,
    testTagValue: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .border(3.dp, Color.Transparent, AppDimensions.cardShape)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            modifier = Modifier.padding(
                start = AppDimensions.regularContentPadding,
                top = AppDimensions.regularContentPadding,
                end = AppDimensions.regularContentPadding,
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CardTitle(
                text = cardData.title,
                testTagValue = testTagValue,
                contentDescription = cardData.contentDescription,
                hasOnCardClick = cardData.onCardClick != null,
            )
            // Adds 8 dp between title and first section only when that section has a title and no
            // toggle. An empty list makes the title check null, so no spacer is added; a first
            // section with a switch also gets none.
            if (cardData.sectionDataList.firstOrNull()?.onToggle == null && cardData.sectionDataList.firstOrNull()?.title != null) Spacer(modifier = Modifier.height(8.dp))
            if (cardData.sectionDataList.isNotEmpty()) {
                CardSections(
                    sectionDataList = cardData.sectionDataList,
                    parentTestTag = testTagValue,
                )
            }
        }
    }
}

/** Title of the card to be displayed at the top. */
@Composable
fun CardTitle(
    text: String?,
    testTagValue: String,
    hasOnCardClick: Boolean,
    modifier: Modifier = Modifier,
    boxModifier: Modifier = Modifier,
    textStyle: TextStyle? = null,
    contentDescription: String? = null,
) {
    val primaryHeadline = MeineBigTheme.colors.card.primary_headline
    // An explicit textStyle replaces hindMedium.titleLarge entirely, but the fontSize of 20 sp
    // passed to Text still takes precedence over the style's size.
    val style: TextStyle = textStyle ?: hindMedium.titleLarge

    Box(
        modifier = boxModifier.fillMaxWidth(),
        contentAlignment = Alignment.CenterStart,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null title is shown as a single dash, so the header row never collapses.
            Text(
                text = text ?: "-",
                modifier = modifier
                    .conditional(hasOnCardClick) {
                        // On clickable cards the title takes 80 percent of the row width, so under
                        // SpaceBetween the trailing chevron keeps the remaining space on the
                        // right.
                        fillMaxWidth(.8f)
                    }
                    .semantics {
                        testTag = handleUniqueTestId("$testTagValue-title")
                        // Only one branch runs: on clickable cards the title is hidden through
                        // invisibleToUserOnlyForRelease and any description passed here is
                        // ignored, because the surface already carries it; otherwise a supplied
                        // description replaces the spoken text.
                        when {
                            hasOnCardClick -> invisibleToUserOnlyForRelease()
                            contentDescription != null -> this.contentDescription = contentDescription
                        }
                    },
                color = primaryHeadline,
                fontSize = 20.sp,
                textAlign = TextAlign.Start,
                lineHeight = AppDimensions.regularLineHeight,
                overflow = TextOverflow.Visible,
                style = style,
            )
            // The chevron is decorative, so its description is null; it appears only on clickable
            // cards, matching the 80 percent title width.
            if (hasOnCardClick) {
                Icon(
                    painter = painterResource(R.drawable.big_icons_winkel_rechts),
                    contentDescription = null,
                    tint = MeineBigTheme.colors.card.primary_content,
                    modifier = Modifier
                        .padding(end = 10.dp)
                        .semantics { testTag = handleUniqueTestId("$testTagValue-icon") },
                )
            }
        }
    }
}

/**
 * Circular step indicator showing a label and a progress/max count centred inside the ring.
 */
@Composable
fun InquiryProgressView(
    progress: Int,
    maxProgress: Int,
    modifier: Modifier = Modifier,
) {
    val primaryText = MeineBigTheme.colors.card.primary_text
    val primaryContent = MeineBigTheme.colors.card.primary_content
    val backgroundBar = MeineBigTheme.colors.progressgraph.background
    val completeBar =
        when {
            // The completion colour is used only on exact equality: 3 of 3 uses complete_bar,
            // while 2 of 3, or a progress above the maximum, uses inProgress_bar.
            progress == maxProgress -> MeineBigTheme.colors.progressgraph.complete_bar
            else -> MeineBigTheme.colors.progressgraph.inProgress_bar
        }
    val boxModifier =
        when {
            // Size is applied before padding, so the padding shrinks the drawing area. At a large
            // font scale the 120 dp box loses 24 dp horizontally and 24 dp at the top, leaving 96
            // by 96 dp for the ring; the default 108 dp box with 16 dp on every side leaves 76 by
            // 76 dp.
            LocalConfiguration.current.fontScale > BIG_FONT_SCALE_TRESHOLD ->
                modifier
                    .size(120.dp)
                    .padding(start = 12.dp, top = 24.dp, end = 12.dp)
            else ->
                modifier
                    .size(108.dp)
                    .padding(16.dp)
        }

    Box(
        modifier = boxModifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Progress is converted to a float before dividing, so 2 of 5 fills 0.4 of the ring
        // instead of the 0 that integer division would give.
        CircularProgressIndicator(
            progress = {
                progress.toFloat() / maxProgress
            },
            modifier = Modifier
                .fillMaxSize(),
            color = completeBar,
            strokeWidth = 4.dp,
            trackColor = backgroundBar,
        )
        // Merging and then clearing the children's semantics turns both texts into one
        // accessibility node whose only description is the composed sentence, so a screen reader
        // says Schritt 2 von 5 instead of the label and 2/5 separately.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .semantics(mergeDescendants = true) { }
                .clearAndSetSemantics {
                    contentDescription = "Schritt $progress von $maxProgress"
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.InquiriesViewModel_Step),
                color = primaryText,
                fontSize = 12.sp,
            )
            Text(
                text = "$progress/$maxProgress",
                color = primaryContent,
                fontSize = 24.sp,
            )
        }
    }
}

/**
 * Renders every section in order inside its own Column, adding click or copy handling and
 * dividers. The modifier parameter is not applied to the outer Column; it is passed down to each
 * CardSection as the base for its padding.
 */
@Composable
fun CardSections(
    sectionDataList: List<CardSectionData>,
    parentTestTag: String,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        sectionDataList.forEachIndexed { index: Int, sectionData: CardSectionData ->
            val interactionSource = remember { MutableInteractionSource() }
            // The section part of the tag comes from an explicit subTestTag, otherwise from the
            // converted title; if both are null, the string template inserts the word null, as in
            // offer-card-null-section.
            val sectionName = sectionData.subTestTag ?: sectionData.title?.toClearedUpperCamelCase()
            val subTestTag = "$parentTestTag-$sectionName-section"
            // True for every section except the final one: with three sections, indices 0 and 1
            // get a divider below them and index 2 does not, so dividers only ever separate
            // sections.
            val lastInList = index < sectionDataList.size - 1
            Column(
                modifier = when {
                    // Sections with neither an onClick nor copy enabled get no clickable, so they
                    // show no ripple and have no clickable test tag.
                    sectionData.onClick == null && !sectionData.isCopyEnabled -> Modifier
                    else ->
                        Modifier
                            .clickable(
                                interactionSource = interactionSource,
                                indication = ripple(),
                                onClick = {
                                    when {
                                        // onClick takes precedence, so a section with both onClick
                                        // and isCopyEnabled runs the callback and never copies.
                                        sectionData.onClick != null -> {
                                            sectionData.onClick?.invoke()
                                        }
                                        sectionData.isCopyEnabled -> {
                                            // Copying needs text; a copy-enabled section with null
                                            // text still shows the ripple but does nothing on
                                            // click.
                                            sectionData.text?.let {
                                                ClipboardUtils.copyToClipboardAndShowToast(
                                                    context,
                                                    it,
                                                )
                                            }
                                        }
                                    }
                                },
                            ).semantics { testTag = handleUniqueTestId("$subTestTag-clickable") }
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                when {
                    lastInList -> {
                        // Non-final sections get top padding here, and the divider below them adds
                        // its own top padding, which separates them from the next section.
                        CardSection(
                            sectionData = sectionData,
                            parentTestTag = subTestTag,
                            modifier =
                                modifier.padding(top = AppDimensions.regularContentPadding),
                        )
                        HorizontalDivider(
                            modifier = Modifier
                                .padding(
                                    top = AppDimensions.regularContentPadding,
                                ),
                            thickness = 1.dp,
                            color = MeineBigTheme.colors.card.primary_divider,
                        )
                    }

                    else -> {
                        // The final section's padding depends on its kind. A non-inquiry section
                        // with a title gets vertical padding; an inquiry section, or one without a
                        // title, gets 25 dp end padding plus bottom padding instead. takeIf tests
                        // the already padded modifier, so a false condition discards it completely
                        // in favour of the alternative.
                        CardSection(
                            sectionData = sectionData,
                            parentTestTag = subTestTag,
                            modifier =
                                modifier
                                    .padding(
                                        vertical = AppDimensions.regularContentPadding,
                                    ).takeIf {
                                        !sectionData.isInquiryCard && sectionData.title != null
                                    } ?: modifier
                                    .padding(
                                        end = 25.dp,
                                        bottom = AppDimensions.regularContentPadding,
                                    ),
                        )
                    }
                }
            }
        }
    }
}

/** Single list of topic and text. To be displayed on card. */
@Composable
private fun CardSection(
    sectionData: CardSectionData,
    parentTestTag: String,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Title styling depends on isInquiryCard: inquiry sections use the text colour
                // with bigTextBold titleMedium, others the headline colour with bigTextRegular
                // bodyMedium, and the fixed 16 sp overrides the style's size either way. Without a
                // title nothing is drawn here, and the row holds only the other elements.
                sectionData.title?.let { title ->
                    val primaryHeadline = when {
                        sectionData.isInquiryCard -> MeineBigTheme.colors.card.primary_text
                        else -> MeineBigTheme.colors.card.primary_headline
                    }
                    val titleStyle: TextStyle = when {
                        sectionData.isInquiryCard -> bigTextBold.titleMedium
                        else -> bigTextRegular.bodyMedium
                    }
                    // When a switch or chevron follows, the title is limited to 80 percent of the
                    // row so the trailing control keeps room.
                    val tryToFill =
                        sectionData.onToggle != null ||
                            sectionData.onClick != null
                    Text(
                        text = title,
                        modifier = Modifier
                            .conditional(tryToFill) {
                                fillMaxWidth(.8f)
                            }
                            .semantics {
                                testTag = handleUniqueTestId("$parentTestTag-title")
                                // The title description is set only when given; otherwise the
                                // title text itself is read.
                                sectionData.titleContentDescription?.let {
                                    contentDescription = it
                                }
                            },
                        color = primaryHeadline,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Start,
                        lineHeight = AppDimensions.regularLineHeight,
                        overflow = TextOverflow.Visible,
                        style = titleStyle,
                    )
                }
                // With textInSameRowAsTitle, the text sits inside the header row between the title
                // and any trailing chevron or switch, and the block after the row skips it, so the
                // text is drawn exactly once.
                if (sectionData.textInSameRowAsTitle) {
                    sectionData.text?.let { text ->
                        Row(
                            modifier = Modifier,
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            SectionText(
                                text = text,
                                parentTestTag = parentTestTag,
                                contentDescription = sectionData.textContentDescription,
                            )
                            Spacer(modifier = Modifier.width(2.dp))
                        }
                    }
                }
                // Decorative chevron for sections with onClick; CardSections makes the whole
                // section clickable, so the icon has no handler of its own.
                if (sectionData.onClick != null) {
                    Icon(
                        painter = painterResource(R.drawable.big_icons_winkel_rechts),
                        contentDescription = null,
                        tint = MeineBigTheme.colors.card.primary_content,
                        modifier = Modifier
                            .padding(end = 10.dp)
                            .semantics { testTag = handleUniqueTestId("$parentTestTag-icon") },
                    )
                }
                // The switch reuses the section tag unchanged, and its state, enabled flag and
                // description come straight from the section data.
                sectionData.onToggle?.let {
                    Switch(
                        onToggle = it,
                        testTag = parentTestTag,
                        switchState = sectionData.toggleSwitchState,
                        isEnabled = sectionData.toggleSwitchEnabled,
                        contentDescription = sectionData.onToggleContentDescription,
                    )
                }
            }
            if (!sectionData.textInSameRowAsTitle) {
                // Text below the header row gets an 8 dp gap above it unless the section has a
                // toggle.
                sectionData.text?.let { text ->
                    if (sectionData.onToggle == null) Spacer(modifier = Modifier.height(8.dp))
                    // Copy-enabled text is drawn bold with a copy icon at the right edge; the copy
                    // action itself is attached by CardSections to the whole section, not to this
                    // icon.
                    if (sectionData.isCopyEnabled) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            SectionText(
                                text = text,
                                parentTestTag = parentTestTag,
                                contentDescription = sectionData.textContentDescription,
                                isCopyEnabled = true,
                            )
                            Icon(
                                painter = painterResource(R.drawable.big_icons_copy),
                                contentDescription = null,
                                tint = MeineBigTheme.colors.card.primary_content,
                                modifier = Modifier
                                    .padding(end = 10.dp)
                                    .semantics {
                                        testTag =
                                            handleUniqueTestId("$parentTestTag-copy-icon")
                                    },
                            )
                        }
                    } else {
                        SectionText(
                            text = text,
                            parentTestTag = parentTestTag,
                            contentDescription = sectionData.textContentDescription,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shared text renderer for sections. The description falls back to the text, so screen readers
 * always get a value; copy-enabled text switches from bigTextRegular to bigTextBold titleMedium,
 * and the 15 sp size overrides the style's size in both cases.
 */
@Composable
private fun SectionText(
    text: String,
    parentTestTag: String,
    contentDescription: String? = null,
    isCopyEnabled: Boolean = false,
) {
    Text(
        text = text,
        modifier = Modifier.semantics {
            testTag = handleUniqueTestId("$parentTestTag-text")
            this.contentDescription = contentDescription ?: text
        },
        color = MeineBigTheme.colors.card.primary_text,
        fontSize = 15.sp,
        textAlign = TextAlign.Start,
        lineHeight = AppDimensions.regularLineHeight,
        overflow = TextOverflow.Visible,
        style = when {
            isCopyEnabled -> bigTextBold
            else -> bigTextRegular
        }.titleMedium,
    )
}

@DefaultPreviews
@Composable
private fun CardPreviews() {
    NavBarPreview(
        currentRoute = PreviewDefaultsRouteMocks.routeDashboard,
        navBarItems = PreviewDefaultsRouteMocks.navBarItems,
    ) {
        Column(
            modifier = Modifier
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
        ) {
        }
    }
}
