/*
 * Holds the lower and upper limits for G5 dates, times, date-times, instants and durations as
 * JvmField statics for Java callers; DateTimeUtil reads them for its bounds and defaults.
 */
package com.e1c.g5.datalayer.types

import kotlin.jvm.JvmField

import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneOffset

/**
 * Константы граничных значений даты, времени, интервала и момента в г5
 */
object G5DateTimeConstraints {

    /**
     * Midnight of 0001-01-01 moved back by ZoneOffset.MAX (18 hours) and read as UTC, so that
     * local midnight at an offset of up to +18 hours is still no earlier than this instant.
     */
    @JvmField
    val MIN_G5_INSTANT = LocalDateTime.of(1, 1, 1, 0, 0).let {
        it.minusSeconds(ZoneOffset.MAX.totalSeconds.toLong()).toInstant(ZoneOffset.UTC)
    }

    /**
     * Widened by the same 18 hours, but upward and from the end of year 3999.
     */
    @JvmField
    val MAX_G5_INSTANT = LocalDateTime.of(3999, 12, 31, 23, 59, 59, 999_000_000).let {
        it.plusSeconds(ZoneOffset.MAX.totalSeconds.toLong()).toInstant(ZoneOffset.UTC)
    }

    @JvmField
    val MIN_G5_DATE = LocalDate.of(1, 1, 1)

    @JvmField
    val MAX_G5_DATE = LocalDate.of(9999, 12, 31)

    @JvmField
    val MIN_G5_TIME = LocalTime.of(0, 0)

    @JvmField
    val MAX_G5_TIME = LocalTime.of(23, 59, 59, 999_000_000)

    @JvmField
    val MIN_G5_DATETIME = LocalDateTime.of(1, 1, 1, 0, 0)

    @JvmField
    val MAX_G5_DATETIME = LocalDateTime.of(9999, 12, 31, 23, 59, 59, 999_000_000)

    @JvmField
    val MIN_G5_DURATION: Duration = Duration.ofMillis(-999_999_999_999_999_999L)

    @JvmField
    val MAX_G5_DURATION = Duration.ofMillis(999_999_999_999_999_999L)
}
