/*
 * Describes a maximum byte length with a flag that asks for a fixed length. A qualifier with
 * length 0 and no fixed flag counts as unlimited when merging.
 */
package com.e1c.g5.datalayer.types

import kotlin.math.max

/**
 * Класс, описывающий квалификаторы двоичных данных - указание на максимальную длину двоичных данных.
 * Так же резервируется запрос на фиксированную длину
 */
data class BytesTypeQualifier(
        val length: Int,
        val fixed: Boolean
) : ITypeQualifier {

    /**
     * Merging with any other qualifier kind throws, and an unlimited side absorbs the other side.
     */
    override fun simpleMerge(other: ITypeQualifier): ITypeQualifier {
        if (other !is BytesTypeQualifier)
            throw IllegalArgumentException()

        if (length == 0 && !fixed)
            return this
        if (other.length == 0 && !other.fixed)
            return other
        // Example: (10, fixed) merged with (20, not fixed) gives (20, not fixed).
        return BytesTypeQualifier(max(length, other.length), fixed && other.fixed)
    }

    override fun includes(other: ITypeQualifier): Boolean {
        if (other !is BytesTypeQualifier)
            return false
        // Length 0 includes every bytes qualifier; otherwise 10 includes 5 but not 0 or 11. The
        // fixed flag is ignored.
        if (length != 0 && other.length !in 1..length)
            return false

        return true
    }

    override fun toShortDebugString(): String {
        return if (fixed) "$length fixed" else "$length"
    }
}
