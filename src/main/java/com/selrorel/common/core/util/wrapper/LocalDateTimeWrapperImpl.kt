/*
 * Passes each call straight to LocalDateTime; now reads the system clock in the default time zone,
 * and parse throws DateTimeParseException on bad text.
 */
package com.selrorel.common.core.util.wrapper

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject

class LocalDateTimeWrapperImpl @Inject constructor() :
    LocalDateTimeWrapper {
    override fun now(): LocalDateTime = LocalDateTime.now()
    override fun parse(text: CharSequence, formatter: DateTimeFormatter): LocalDateTime =
        LocalDateTime.parse(text, formatter)
}
