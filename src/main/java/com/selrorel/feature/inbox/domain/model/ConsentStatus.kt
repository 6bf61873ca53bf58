package com.selrorel.feature.inbox.domain.model

enum class ConsentStatus(val status: Int) {
    ACCEPTED(1),
    DECLINED(2)
}
