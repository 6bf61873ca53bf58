package com.selrorel.feature.inbox.domain.model

data class Email(
    val business: String?,
    val private: String?
) {
    val isEmailFilled: Boolean
        get() = !private.isNullOrEmpty() || !business.isNullOrEmpty()
    val email: String?
        get() = when {
            private.isNullOrEmpty() -> business
            else -> private
        }
}
