/*
 * Animates a pager back one page, wrapping around: page 0 of 4 goes to 3.
 */
package com.selrorel.ui.components

import com.google.accompanist.pager.PagerState

suspend fun animateToPreviousPage(pagerState: PagerState, pages: List<PageData>) {
        pagerState.animateScrollToPage(
                (pagerState.currentPage - 1 + pages.size) % pages.size
        )
}
