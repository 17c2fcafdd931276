/*
 * Holds a string type's maximum length and case sensitivity, merges two of them into the widest
 * one and checks containment. Lengths below a fixed bound come from shared lists built once per
 * case sensitivity, and merging returns those shared instances through the factory.
 */
package com.e1c.g5.datalayer.types

import com.e1c.g5.datalayer.misc.ByBoolean

data class StringTypeQualifier(
    val length: Int,
    val caseSensitive: Boolean
) : ITypeQualifier {

    override fun simpleMerge(other: ITypeQualifier): ITypeQualifier {
        require(other is StringTypeQualifier)
        // A length of 0 stands for an unlimited string
        val newLength = when {
            // For example 10 and 0 give 0, while 10 and 20 give 20.
            length == 0 || other.length == 0 -> 0
            else -> maxOf(length, other.length)
        }
        val newCaseSensitive = caseSensitive || other.caseSensitive
        return create(
            length = newLength,
            caseSensitive = newCaseSensitive
        )
    }

    override fun includes(other: ITypeQualifier): Boolean {
        if (other !is StringTypeQualifier) {
            return false
        }
        // An unlimited receiver includes every string qualifier; a limited one rejects an
        // unlimited other (length 0) or a longer one.
        if (length != 0) {
            if (other.length < 1 || other.length > length) {
                return false
            }
        }
        return true
    }

    override fun toShortDebugString(): String {
        return length.toString() + (if (caseSensitive) "CS" else "")
    }

    companion object {
        private const val MAX_LENGTH = 150

        // Shared instances for short lengths, one list per case sensitivity
        private val CACHED_QUALIFIERS: ByBoolean<List<StringTypeQualifier>> = ByBoolean.create { caseSensitive ->
            (0..MAX_LENGTH).map { StringTypeQualifier(it, caseSensitive) }
        }

        @JvmStatic
        @JvmOverloads
        fun create(length: Int, caseSensitive: Boolean = false): StringTypeQualifier {
            // Lengths 0 to 149 come from the cache, where list index equals length; a negative
            // length makes the lookup throw.
            return if (length >= MAX_LENGTH) {
                StringTypeQualifier(length, caseSensitive)
            } else {
                CACHED_QUALIFIERS[caseSensitive][length]
            }
        }
    }
}
