/*
 * Sets the scroll position to zero, then animates the pager back one page; page 0 wraps to the
 * last page.
 */
package com.selrorel.ui.components

import androidx.compose.foundation.ScrollState
import com.google.accompanist.pager.PagerState

suspend fun resetScrollAndGoToPreviousPage(scrollState: ScrollState, pagerState: PagerState, pages: List<PageData>) {
        scrollState.scrollTo(0)
        pagerState.animateScrollToPage(
                (pagerState.currentPage - 1 + pages.size) % pages.size
        )
}
