/*
 * Resets the scroll to zero, then animates the pager forward one page, wrapping around: with 3
 * pages, page 2 goes to 0.
 */
package com.selrorel.ui.components

import androidx.compose.foundation.ScrollState
import com.google.accompanist.pager.PagerState
import io.sentry.android.core.SentryLogcatAdapter

suspend fun scrollToStartAndGoToNextPage(scrollState: ScrollState, pagerState: PagerState, pages: List<PageData>) {
        // An empty page list makes the modulo throw; that error and others are logged, not
        // rethrown.
        try {
                scrollState.scrollTo(0)
                pagerState.animateScrollToPage(
                        (pagerState.currentPage + 1) % pages.size
                )
        } catch (e: Exception) {
                // Log the error but don't crash
                SentryLogcatAdapter.e("OnboardingPager", "Error navigating to next page", e)
        }
}
