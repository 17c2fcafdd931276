/*
 * Maps each of the five G5 date and time types (date, date-time, instant, time, duration) to its
 * threeten-backport value class, its bounds, its default and its ordering. Every method matches
 * the type by equality against DateG5Type, DateTimeG5Type and the rest, and throws
 * UnsupportedOperationException for any other type, so all five branches must be kept in step.
 * Bounds and defaults are read from G5DateTimeConstraints.
 */
package com.e1c.g5.datalayer.types

import com.e1c.g5rt.types.IG5Type
import com.e1c.g5rt.types.base.DateG5Type
import com.e1c.g5rt.types.base.DateTimeG5Type
import com.e1c.g5rt.types.base.DurationG5Type
import com.e1c.g5rt.types.base.InstantG5Type
import com.e1c.g5rt.types.base.TimeG5Type

import kotlin.jvm.JvmStatic

import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

object DateTimeUtil {

    /**
     * Gives the value class each type's values must have; compare enforces the same pairing
     * through its require checks.
     */
    @JvmStatic
    fun getValueClass(type: IG5Type): Class<*> = when (type) {
        DateG5Type -> LocalDate::class.java
        DateTimeG5Type -> LocalDateTime::class.java
        InstantG5Type -> Instant::class.java
        TimeG5Type -> LocalTime::class.java
        DurationG5Type -> Duration::class.java
        else -> throw UnsupportedOperationException("Unknown date type: $type")
    }

    /**
     * For InstantG5Type the upper bound is MAX_G5_INSTANT, which stops at the end of year 3999
     * plus the largest zone offset, not at 9999.
     */
    @JvmStatic
    fun getMaxValue(type: IG5Type): Any = when (type) {
        DateG5Type -> G5DateTimeConstraints.MAX_G5_DATE
        DateTimeG5Type -> G5DateTimeConstraints.MAX_G5_DATETIME
        InstantG5Type -> G5DateTimeConstraints.MAX_G5_INSTANT
        TimeG5Type -> G5DateTimeConstraints.MAX_G5_TIME
        DurationG5Type -> G5DateTimeConstraints.MAX_G5_DURATION
        else -> throw UnsupportedOperationException("Unknown date type: $type")
    }

    @JvmStatic
    fun getMinValue(type: IG5Type): Any = when (type) {
        DateG5Type -> G5DateTimeConstraints.MIN_G5_DATE
        DateTimeG5Type -> G5DateTimeConstraints.MIN_G5_DATETIME
        InstantG5Type -> G5DateTimeConstraints.MIN_G5_INSTANT
        TimeG5Type -> G5DateTimeConstraints.MIN_G5_TIME
        DurationG5Type -> G5DateTimeConstraints.MIN_G5_DURATION
        else -> throw UnsupportedOperationException("Unknown date type: $type")
    }

    /**
     * The default equals the lower bound, so DateG5Type defaults to 0001-01-01 and DurationG5Type
     * to the most negative allowed duration.
     */
    @JvmStatic
    fun getDefaultValue(type: IG5Type): Any = when (type) {
        DateG5Type -> G5DateTimeConstraints.MIN_G5_DATE
        DateTimeG5Type -> G5DateTimeConstraints.MIN_G5_DATETIME
        InstantG5Type -> G5DateTimeConstraints.MIN_G5_INSTANT
        TimeG5Type -> G5DateTimeConstraints.MIN_G5_TIME
        DurationG5Type -> G5DateTimeConstraints.MIN_G5_DURATION
        else -> throw UnsupportedOperationException("Unknown date type: $type")
    }

    /**
     * Both values must be instances of the class getValueClass gives for the type, otherwise
     * require throws IllegalArgumentException. After those checks the smart cast lets compareTo
     * run, which returns a negative, zero or positive Int.
     */
    @JvmStatic
    fun compare(type: IG5Type, first: Any, second: Any): Int = when (type) {
        DateG5Type -> {
            require(first is LocalDate)
            require(second is LocalDate)
            first.compareTo(second)
        }
        DateTimeG5Type -> {
            require(first is LocalDateTime)
            require(second is LocalDateTime)
            first.compareTo(second)
        }
        InstantG5Type -> {
            require(first is Instant)
            require(second is Instant)
            first.compareTo(second)
        }
        TimeG5Type -> {
            require(first is LocalTime)
            require(second is LocalTime)
            first.compareTo(second)
        }
        DurationG5Type -> {
            require(first is Duration)
            require(second is Duration)
            first.compareTo(second)
        }
        else -> throw UnsupportedOperationException("Unknown date type: $type")
    }
}
