/*
 * Terms-of-use event type with a single object variant for the bus.
 */
package com.selrorel.common.core.event

sealed interface TermsOfUseEvent : ApplicationEvent {
    data object CheckForSendLegalConsents : TermsOfUseEvent
}
