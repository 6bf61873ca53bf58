package com.selrorel.services.viewModels

private const val DEMO_MODE_EXAMPLE_FORM = "/de/kontakt/nachricht-schreiben"
/**
 * In milliseconds: 60_000 is one minute.
 */
private const val FORM_LOAD_TIMEOUT = 60_000L
