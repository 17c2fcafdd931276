/*
 * Holds a numeric type's limits as an integer-part and a fractional-part digit count, and lets two
 * such limits be widened into one or checked for containment.
 */
package com.e1c.g5.datalayer.types

data class NumberTypeQualifier(
    val integerPartLength: Int,
    val fractionalPartLength: Int
) : ITypeQualifier {

    init {
        // Both lengths must be non-negative; (0, 0) stands for a number with no limit.
        require(integerPartLength >= 0 && fractionalPartLength >= 0)
    }

    val length: Int
        get() = integerPartLength + fractionalPartLength

    /**
     * Each part takes the larger value on its own, so (5, 2) merged with (3, 4) gives (5, 4); any
     * other qualifier kind throws.
     */
    override fun simpleMerge(other: ITypeQualifier): ITypeQualifier {
        if (other is NumberTypeQualifier) {
            return NumberTypeQualifier(
                integerPartLength = maxOf(integerPartLength, other.integerPartLength),
                fractionalPartLength = maxOf(fractionalPartLength, other.fractionalPartLength)
            )
        }
        throw IllegalArgumentException()
    }

    /**
     * Both parts must be at least the other's; any other qualifier kind is never included.
     */
    override fun includes(other: ITypeQualifier): Boolean {
        if (other is NumberTypeQualifier) {
            return integerPartLength >= other.integerPartLength &&
                    fractionalPartLength >= other.fractionalPartLength
        }
        return false
    }

    override fun toShortDebugString(): String {
        return "${integerPartLength}, $fractionalPartLength"
    }
}
