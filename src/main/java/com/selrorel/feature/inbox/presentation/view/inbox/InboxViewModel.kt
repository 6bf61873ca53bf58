package com.selrorel.feature.inbox.presentation.view.inbox

/**
 * Form load time limit, kept as a Long so it can be passed straight to APIs that take Long
 * durations.
 */
private const val FORM_LOAD_TIMEOUT: Long = 20_000L
