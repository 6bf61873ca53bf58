/*
 * Abstracts reading the current local date-time and parsing text into one, so callers can supply
 * their own implementation.
 */
package com.selrorel.common.core.util.wrapper

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

interface LocalDateTimeWrapper {
    fun now(): LocalDateTime
    fun parse(text: CharSequence, formatter: DateTimeFormatter): LocalDateTime
}
