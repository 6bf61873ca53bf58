package com.selrorel.feature.inbox.domain.model

object ConsentTypes {
    const val PRESCRIPTION = "EINW_EREZEPT"
    const val MEDCOACH = "EINW_MEDCOACH"
    const val INBOX = "EINW_MEINEBIG_POST"
    const val PARAGRAPH_68B = "EINW_PARAGRAPH_68B"
    const val PRIVACY_POLICY = "EinwilligungDatenschutzApp"
    const val TERMS_OF_USE = "EinwilligungNutzungsbedingungenApp"
}
