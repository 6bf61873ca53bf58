/*
 * Renders a paged list: PaginationScreen passes the full item list and page size to the caller's
 * initItems once, then draws whatever page the caller-owned PaginationState exposes. The screen
 * only reads that state and never changes pages itself, so the view moves only if the nextPage and
 * previousPage callbacks update the state. PaginationScreenUi stacks a scrollable area for the
 * current page's items above the controls. PaginationControls draws the two arrow buttons and a
 * window of up to three page numbers around currentPage. PageNumber labels each number with a
 * "page x of total" description for screen readers.
 */
package com.selrorel.common.ui.components.pagination

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.indicators.ScrollIndicator
import com.selrorel.common.ui.interfaces.PaginationCardData
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.theme.hindMedium
import com.selrorel.common.ui.util.handleUniqueTestId

import kotlin.math.ceil

/**
 * Prefix for the test tags of both arrow buttons; handleUniqueTestId builds the final tag from it.
 */
private const val SCREEN_TEST_ID = "PaginationScreen"

@Composable
fun <T: PaginationCardData> PaginationScreen(
    paginationData: PaginationData<T>,
    paginationState: PaginationState,
    nextPage: () -> Unit,
    previousPage: () -> Unit,
    initItems: (items: List<Any>, itemsPerPage: Int) -> Unit
) {
    // The flag survives recomposition, so initItems runs only on the first composition. It runs
    // synchronously during composition, not in an effect.
    val hasInit = remember{ mutableStateOf(false) }

    if (!hasInit.value) {
        // Items go out as List<Any>, and the items come back as untyped itemsToDisplay, so the
        // element type is not kept.
        initItems(paginationData.items , paginationData.itemsPerPage)
        hasInit.value = true
    }

    PaginationScreenUi(
        contentBeforeItems = paginationData.contentBeforeItems,
        itemContent = paginationData.itemContent,
        uiState = paginationState,
        navigateNextPage = { nextPage() },
        navigatePreviousPage = { previousPage() }
    )
}



@Composable
private fun<T> PaginationScreenUi(
    contentBeforeItems: @Composable () -> Unit,
    itemContent: @Composable (item: T) -> Unit,
    uiState: PaginationState,
    navigateNextPage: () -> Unit,
    navigatePreviousPage: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives the scrolling area all the height the controls leave free, which keeps
        // the controls pinned at the bottom.
        Box(
            modifier= Modifier
                .weight(1f)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            ScrollIndicator {
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // The header content shows only on the first page, that is, when there is no
                    // previous page.
                    if(!uiState.hasPreviousPage){ contentBeforeItems() }

                    // The cast to the erased T is not checked here, so an item of the wrong type
                    // fails only inside itemContent, where it is used as its real type.
                    state@ uiState.itemsToDisplay.forEach { item ->
                        @Suppress("UNCHECKED_CAST")
                        itemContent(item as T)
                    }

                    // Trailing space keeps the last item clear of the bottom edge when scrolled to
                    // the end.
                    Spacer(modifier = Modifier.height(AppDimensions.regularContentPadding))
                }
            }
        }

        // The controls are hidden when all items fit on one page.
        if (uiState.hasNextPage || uiState.hasPreviousPage) {
                PaginationControls(
                    uiState = uiState,
                    navigateNextPage = navigateNextPage,
                    navigatePreviousPage = navigatePreviousPage,
                )
        }
    }
}

@Composable
fun PaginationControls(
    uiState: PaginationState,
    navigateNextPage: () -> Unit,
    navigatePreviousPage: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The same colour test is used for the next button below: the content colour when
        // navigation is possible, otherwise the disabled handle colour.
        val previousColor = if(uiState.hasPreviousPage) MeineBigTheme.colors.pageIndicator.backgroundFlat_content else MeineBigTheme.colors.switch.backgroundGraphic_deselected_disabled_handle

        // clearAndSetSemantics replaces the icon's semantics with the single label "Vorherige
        // Seite". enabled also blocks clicks on the first page.
        IconButton(
            onClick = { navigatePreviousPage() },
            modifier = Modifier
                .padding(end = 8.dp)
                .semantics { testTag = handleUniqueTestId("${SCREEN_TEST_ID}-paginationBackButton") }
                .clearAndSetSemantics { contentDescription = "Vorherige Seite" },
            enabled = uiState.hasPreviousPage
        ) {
            // The same right chevron used for the next button is rotated 180 degrees to point
            // left.
            Icon(
                painter = painterResource(id =  R.drawable.big_icons_winkel_rechts),
                contentDescription = null,
                modifier = Modifier
                    .graphicsLayer(rotationZ = 180f)
                    .padding(end = 10.dp),
                tint = previousColor
            )
        }

        // currentPage is zero-based: the current page shows as currentPage + 1, so backNum is the
        // previous page's number and backNum + 2 is the next one's. With currentPage 2, this shows
        // 2, then 3 in bold, then 4.
        val backNum = uiState.currentPage
        val forthNum = uiState.currentPage + 1

        when {
            uiState.hasNextPage && uiState.hasPreviousPage -> {
                PageNumber(page = backNum.toString(), uiState = uiState, isActualPage = false)
                PageNumber(page = forthNum.toString(), uiState = uiState, isActualPage = true)
                PageNumber(page = (backNum + 2).toString(), uiState = uiState, isActualPage = false)
            }

            // On the first page, the current page comes first and up to two following pages come
            // after it.
            uiState.hasNextPage -> {
                PageNumber(page = forthNum.toString(), uiState = uiState, isActualPage = true)
                PageNumber(page = (backNum + 2).toString(), uiState = uiState, isActualPage = false)
                // For example, with 25 items at 10 per page, 25 > 20, so a third number "3" is
                // added. With 20 items, only 1 and 2 appear.
                if (uiState.allItems.size > (uiState.itemsToDisplay.size * 2)){
                    PageNumber(page = (backNum + 3).toString(), uiState = uiState, isActualPage = false)
                }
            }

            // On the last page, the current page comes last, after up to two earlier pages.
            uiState.hasPreviousPage -> {
                // For example, with 25 items at 10 per page and currentPage 2, this shows 1, 2 and
                // then 3 in bold. With 15 items, only 1 and then 2 in bold appear.
                if (uiState.allItems.size > (uiState.itemsPerPage * 2)){
                    PageNumber(page = (backNum - 1).toString(), uiState = uiState, isActualPage = false)
                }
                PageNumber(page = backNum.toString(), uiState = uiState, isActualPage = false)
                PageNumber(page = forthNum.toString(), uiState = uiState, isActualPage = true)

            }
        }

        // The next button follows the same rule, keyed on hasNextPage.
        val nextColor = if(uiState.hasNextPage) MeineBigTheme.colors.pageIndicator.backgroundFlat_content else MeineBigTheme.colors.switch.backgroundGraphic_deselected_disabled_handle

        IconButton(
            onClick = { navigateNextPage() },
            modifier = Modifier
                .padding(end = 8.dp)
                .semantics { testTag = handleUniqueTestId("$SCREEN_TEST_ID-paginationForthButton") }
                .clearAndSetSemantics { contentDescription = "Nächste Seite" },
            enabled = uiState.hasNextPage
        ) {
            Icon(
                painter = painterResource(id = R.drawable.big_icons_winkel_rechts),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 10.dp),
                tint = nextColor
            )
        }
    }
}

/**
 * Renders a page number in one of two styles: other pages in 16sp normal weight, the current page
 * in extra bold at the theme's own titleSmall size.
 */
@Composable
fun PageNumber(page :String, uiState : PaginationState, modifier: Modifier = Modifier, isActualPage :Boolean = false){
    if(!isActualPage) {
        Text(
            text = page,
            modifier = modifier.semantics(mergeDescendants = false) {
                // The total page count rounds up. For example, 25 items / 10 per page = 2.5, which
                // gives "von 3". If itemsPerPage is 0, the Double division yields Infinity, and
                // toInt turns that into Int.MAX_VALUE.
                contentDescription = "Seite $page von ${ceil(uiState.allItems.size.toDouble() / uiState.itemsPerPage).toInt()}"
            },
            style = hindMedium.titleSmall.copy(
                color = MeineBigTheme.colors.pageIndicator.backgroundFlat_content,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 24.sp
            ),
            textAlign = TextAlign.Center
        )
    } else{
        // The current page uses the same description, so screen readers get no separate cue for
        // it; only the visual weight differs.
        Text(
            text = page,
            modifier = Modifier.semantics(mergeDescendants = false) {
                contentDescription = "Seite $page von ${ceil(uiState.allItems.size.toDouble() / uiState.itemsPerPage).toInt()}"
            },
            style = hindMedium.titleSmall.copy(
                color = MeineBigTheme.colors.pageIndicator.backgroundFlat_content,
                fontWeight = FontWeight.ExtraBold
            ),
            textAlign = TextAlign.Center
        )
    }
}
