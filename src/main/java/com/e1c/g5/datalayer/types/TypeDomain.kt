/*
 * Describes the set of runtime types that a value may take, together with per-kind qualifiers such
 * as string length, bytes length and number precision, keyed by QualifiedType. Nullability is not
 * a separate flag: it is the presence of NullG5Type in the set. The companion factories first ask
 * WellKnownTypeDomains for a shared instance when there is a single type, and build a new domain
 * only if that lookup returns null. simpleMerge combines several domains by uniting their types
 * and merging the qualifiers of each kind. Equality and hashing use both the type set and the
 * qualifier map.
 */
package com.e1c.g5.datalayer.types

import com.e1c.g5rt.types.IG5Type
import com.e1c.g5rt.types.base.BooleanG5Type
import com.e1c.g5rt.types.base.BytesG5Type
import com.e1c.g5rt.types.base.DateG5Type
import com.e1c.g5rt.types.base.DateTimeG5Type
import com.e1c.g5rt.types.base.NullG5Type
import com.e1c.g5rt.types.base.NumberG5Type
import com.e1c.g5rt.types.base.StringG5Type
import com.e1c.g5rt.types.base.TimeG5Type
import com.e1c.g5rt.types.base.TypeG5Type
import com.google.common.collect.ImmutableSet
import java.util.EnumMap
import java.util.HashSet

/**
 * Набор типов, которые поле (или другое значение) может гарантированно иметь.
 */
class TypeDomain private constructor (
    val typesSet: Set<IG5Type>,
    val qualifiers: Map<QualifiedType, ITypeQualifier>
) {
    /**
     * Turns the qualifier collection into the kind-keyed map through prepareQualifiersMap, which
     * also receives the type set.
     */
    constructor (typesSet: Set<IG5Type>, qualifiers: Collection<ITypeQualifier> = emptyList()) : this(
        typesSet,
        prepareQualifiersMap(typesSet, qualifiers)
    )

    val typesProbablyNull: Set<IG5Type> get() = typesSet
    /**
     * Builds a new set on every call, so callers that need it repeatedly should keep the result.
     */
    val typesWithoutNull: Set<IG5Type> get() = typesSet - NullG5Type
    val types: Sequence<IG5Type> get() = typesSet.asSequence()

    /**
     * getValue throws NoSuchElementException when there is no string qualifier, so check
     * hasStringLimit or the map first.
     */
    fun stringQualifier(): StringTypeQualifier = qualifiers.getValue(QualifiedType.String) as StringTypeQualifier
    /**
     * Gives false when the string qualifier is absent and when its length is 0 or less; for
     * example, string(0) yields false and string(10) yields true.
     */
    fun hasStringLimit(): Boolean = (qualifiers[QualifiedType.String] as StringTypeQualifier?)?.let { it.length > 0 } ?: false
    fun bytesQualifier(): BytesTypeQualifier = qualifiers.getValue(QualifiedType.Bytes) as BytesTypeQualifier
    fun hasBytesLimit(): Boolean = (qualifiers[QualifiedType.Bytes] as BytesTypeQualifier?)?.let { it.length > 0 } ?: false
    fun numberQualifier(): NumberTypeQualifier = qualifiers.getValue(QualifiedType.Number) as NumberTypeQualifier

    fun isNullable(): Boolean = typesSet.contains(NullG5Type)
    /**
     * Calls the private constructor directly, so the well-known lookup is skipped and the
     * qualifier map is reused as it is.
     */
    fun makeNullable(): TypeDomain = if (isNullable()) this else TypeDomain(typesSet + NullG5Type, qualifiers)
    /**
     * Goes through create, so a single remaining type may resolve to a shared instance; for
     * nullType() the set becomes empty and create throws IllegalArgumentException.
     */
    fun makeNonNullable(): TypeDomain = if (isNullable()) create(typesSet - NullG5Type, qualifiers) else this

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact classes rather than using an is-check, so equality stays symmetric.
        if (javaClass != other?.javaClass) return false

        other as TypeDomain

        if (typesSet != other.typesSet) return false
        if (qualifiers != other.qualifiers) return false

        return true
    }

    override fun hashCode(): Int {
        var result = typesSet.hashCode()
        result = 31 * result + qualifiers.hashCode()
        return result
    }

    override fun toString(): String = '{' + toShortDebugString() + '}'
    fun toShortDebugString(): String = typesToShortString(types, qualifiers)

    companion object {
        // Built with the private constructor because every create overload rejects an empty set;
        // simpleMerge returns it whenever any input has no types.
        @JvmField val UNKNOWN: TypeDomain = TypeDomain(emptySet(), emptyMap())

        // other simple api

        @JvmStatic
        fun bool(nullable: Boolean): TypeDomain = create(BooleanG5Type, nullable)
        @JvmStatic
        fun nullType(): TypeDomain = create(NullG5Type)
        @JvmOverloads
        @JvmStatic
        fun string(length: Int, caseSensitive: Boolean = false): TypeDomain =
            create(StringG5Type, qualifier = StringTypeQualifier.create(length, caseSensitive))
        @JvmStatic
        fun number(numberTypeQualifier: NumberTypeQualifier): TypeDomain =
            create(NumberG5Type, qualifier = numberTypeQualifier)
        @JvmStatic
        fun number(integerPartLength: Int, fractionalPartLength: Int): TypeDomain =
            number(NumberTypeQualifier(integerPartLength, fractionalPartLength))
        @JvmStatic
        fun bytes(length: Int, fixed: Boolean): TypeDomain = create(BytesG5Type, qualifier = BytesTypeQualifier(length, fixed))
        @JvmStatic
        fun type(): TypeDomain = create(TypeG5Type)
        // A number with 9 integer digits and no fraction; longLike below uses 18.
        @JvmStatic
        fun intLike(): TypeDomain = number(9, 0)
        @JvmStatic
        fun longLike(): TypeDomain = number(18, 0)
        @JvmStatic
        fun dateTime(): TypeDomain = create(DateTimeG5Type)
        @JvmStatic
        fun date(): TypeDomain = create(DateG5Type)
        @JvmStatic
        fun time(): TypeDomain = create(TimeG5Type)

        @JvmOverloads
        @JvmStatic
        fun create(type: IG5Type, nullable: Boolean = false, qualifier: ITypeQualifier? = null): TypeDomain {
            // A nullable result holds the given type plus NullG5Type, and a null qualifier becomes
            // an empty qualifier list.
            return WellKnownTypeDomains.find(type, nullable, qualifier)
                ?: TypeDomain(if (nullable) ImmutableSet.of(type, NullG5Type) else setOf(type), listOfNotNull(qualifier))
        }

        // strict api

        @JvmOverloads
        @JvmStatic
        fun create(types: Set<IG5Type>, qualifiers: Collection<ITypeQualifier> = emptyList()): TypeDomain {
            if (types.isEmpty()) throw IllegalArgumentException("Empty types not supported")

            return if (types.size == 1) {
                // Only single-type sets are looked up, always as non-nullable; singleOrNull yields
                // null when there are zero or several qualifiers.
                WellKnownTypeDomains.find(types.single(), false, qualifiers.singleOrNull()) ?: TypeDomain(types, qualifiers)
            } else TypeDomain(types, qualifiers)
        }

        @JvmStatic
        fun create(types: Set<IG5Type>, qualifiers: Map<QualifiedType, ITypeQualifier>): TypeDomain {
            if (types.isEmpty()) throw IllegalArgumentException("Empty types not supported")

            return if (types.size == 1) {
                WellKnownTypeDomains.find(types.single(), false, qualifiers.values.singleOrNull()) ?: TypeDomain(types, qualifiers)
            } else TypeDomain(types, qualifiers)
        }

        // Skips the well-known lookup but keeps the empty-set check.
        internal fun createUnconditionally(typesSet: Set<IG5Type>, qualifiers: Collection<ITypeQualifier> = emptyList()): TypeDomain {
            if (typesSet.isEmpty()) throw IllegalArgumentException("Empty types not supported")
            return TypeDomain(typesSet, qualifiers)
        }

        // merge part

        /**
         * Объединяет домены с помощью [ITypeQualifier.simpleMerge].
         */
        @JvmStatic
        fun simpleMerge(vararg typeDomains: TypeDomain): TypeDomain = simpleMerge(typeDomains.toList())

        /**
         * Объединяет домены с помощью [ITypeQualifier.simpleMerge].
         */
        @JvmStatic
        fun simpleMerge(typeDomains: Collection<TypeDomain>): TypeDomain = typeDomains.singleOrNull() ?: run {
            // A single domain is returned unchanged; an empty collection passes this check and
            // then reaches create with no types, which throws.
            if (typeDomains.any { it.typesSet.isEmpty() }) {
                // Если пустой UNKNOWN, то сразу вернём его
                return UNKNOWN
            } else {
                val types = HashSet<IG5Type>()
                // Merged qualifiers keyed by kind: a kind seen once keeps its qualifier, and a
                // repeated kind is folded with simpleMerge in input order.
                val qualifiers = EnumMap<QualifiedType, ITypeQualifier>(QualifiedType::class.java)

                // Merging {Boolean} with {Number(9,0), Null}, for example, gives {Boolean, Number,
                // Null} with the Number qualifier copied as it is.
                typeDomains.forEach { typeDomain ->
                    types += typeDomain.typesSet

                    typeDomain.qualifiers.forEach { (simpleType, qualifier) ->
                        qualifiers[simpleType] =
                            qualifiers[simpleType]?.let { currentQualifier -> currentQualifier.simpleMerge(qualifier) } ?: qualifier
                    }
                }

                // Uses the map overload so that a merged single-type result can still resolve to a
                // well-known instance.
                return create(types, qualifiers)
            }
        }
    }
}
