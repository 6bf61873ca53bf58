package com.selrorel.feature.inbox.domain.model

enum class ConsentState {
    Disabled,
    Active,
    Inactive
}
