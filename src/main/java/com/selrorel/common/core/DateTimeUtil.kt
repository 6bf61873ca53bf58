package com.selrorel.common.core

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

import timber.log.Timber

object DateTimeUtil {

    /**
     * Reorders the date part without validating it, for example "2024-03-05T10:00:00Z" becomes
     * "05.03.2024". Input with fewer than three dash-separated parts throws.
     */
    fun parseUTCStringToddMMyyyy(utcString: String): String {
        val date = utcString.split("T")[0]
        val (year, month, day) = date.split("-")
        return "$day.$month.$year"
    }

    /**
     * Output is always UTC with a literal Z and whole seconds, so fractional seconds are dropped.
     */
    fun getUtcDateString(utcDate: Instant): String {
        val formatter: DateTimeFormatter =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC)

        return formatter.format(utcDate)
    }

    /**
     * Accepts only this exact pattern with a literal Z. Offsets or fractions throw an uncaught
     * parse exception. Null or empty input gives null, and the time part is discarded.
     */
    fun getDateFromUtcString(utcString: String?): LocalDate? =
        utcString.takeIf { it.isNullOrEmpty() == false }?.let {
            val formatter: DateTimeFormatter =
                DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
            LocalDate.parse(it, formatter)
        }

    /**
     * Any parse failure returns null instead of throwing.
     */
    fun parseWithLocalDateTimeOrNull(
        text: String?,
        formatter: DateTimeFormatter
    ): LocalDateTime? = runCatching {
        text?.takeIf { it.isNotEmpty() }?.let { LocalDateTime.parse(it, formatter) }
    }.getOrNull()

    /**
     * Any parse failure returns null instead of throwing.
     */
    fun parseWithLocalDateOrNull(
        text: String?,
        formatter: DateTimeFormatter
    ): LocalDate? = runCatching {
        text?.takeIf { it.isNotEmpty() }?.let { LocalDate.parse(it, formatter) }
    }.getOrNull()


    /**
     * Parses an ISO-8601 timestamp and formats it in the user's time zone.
     *
     * @param isoInput The raw ISO string.
     * @param zoneId The time zone to convert to (defaults to the system default).
     * @param locale Optional locale for correct time formatting (default: system locale).
     * @return The formatted date-time, or the input unchanged if parsing fails.
     */
    fun parseIsoTimestampToLocalTimeZoneDisplayDate(
        isoInput: String,
        zoneId: ZoneId = ZoneId.systemDefault(),
        locale: Locale = Locale.getDefault()
    ): String  {
        // Blank input is returned unchanged without logging.
        if (isoInput.isBlank()) return isoInput

        return try {
            val formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy, HH:mm", locale)
            // The input must carry an offset. For example, "2025-06-01T00:00:00+00:00" in
            // Europe/Berlin gives "01.06.2025, 02:00".
            OffsetDateTime.parse(isoInput)
                .atZoneSameInstant(zoneId)
                .format(formatter)
        } catch (e: Exception) {
            Timber.e("paseIsoToDisplayDate error: ${e.message}, ${e.cause}")
            isoInput
        }
    }

    /**
     * Parses an ISO-8601 datetime string and converts it to a [LocalDateTime] in the given [zoneId].
     *
     * Handles string formats like:
     * - "2025-06-01T00:00:00.000000+00:00"
     * - "2025-06-01T00:00:00+00:00"
     *
     * @param text The ISO string to parse.
     * @param zoneId The time zone to convert the instant to (default is system default).
     * @return A [LocalDateTime] matching the same UTC instant adjusted to the zone, or null.
     */
    fun parseIsoToLocalDateTimeOrNull(
        text: String?,
        zoneId: ZoneId = ZoneId.systemDefault(),
    ): LocalDateTime? {
        if (text.isNullOrBlank()) return null

        return try {
            // Seconds and fractions are dropped, so 10:15:59 becomes 10:15.
            OffsetDateTime
                .parse(text)
                .atZoneSameInstant(zoneId)
                .toLocalDateTime().truncatedTo(ChronoUnit.MINUTES)
        } catch (e: Exception) {
            Timber.e(e, "parseIsoToLocalLocalDateTimeOrNull error: ${e.message}")
            null
        }
    }
}
