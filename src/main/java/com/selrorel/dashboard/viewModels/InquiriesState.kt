/*
 * Inquiries screen state; it starts as an empty list with loading on and no timeout.
 */
package com.selrorel.dashboard.viewModels

import com.selrorel.common.networking.model.inquiries.Inquiry

data class InquiriesState(
    var inquiries: List<Inquiry> = emptyList(),
    var isInquiriesViewEmpty: Boolean = true,
    var isLoading:Boolean = true,
    var isLoadingTimeout: Boolean = false
    ) {
}
