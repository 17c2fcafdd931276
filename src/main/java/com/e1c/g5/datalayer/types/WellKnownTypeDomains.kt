/*
 * Keeps one instance of each of nine common domains and finds the one that matches a type, its
 * nullability and its qualifier, so the TypeDomain builders can hand out a shared instance instead
 * of an equal new one.
 */
package com.e1c.g5.datalayer.types

import com.e1c.g5rt.types.IG5Type
import com.e1c.g5rt.types.base.BooleanG5Type
import com.e1c.g5rt.types.base.DateG5Type
import com.e1c.g5rt.types.base.DateTimeG5Type
import com.e1c.g5rt.types.base.NullG5Type
import com.e1c.g5rt.types.base.NumberG5Type
import com.e1c.g5rt.types.base.TimeG5Type
import com.e1c.g5rt.types.base.TypeG5Type

/**
 * Общие экземпляры доменов, которые выдаёт простой API [TypeDomain].
 */
object WellKnownTypeDomains {
    private val DOMAINS: List<TypeDomain> = listOf(
        TypeDomain.createUnconditionally(setOf(BooleanG5Type)),
        TypeDomain.createUnconditionally(setOf(BooleanG5Type, NullG5Type)),
        TypeDomain.createUnconditionally(setOf(NullG5Type)),
        TypeDomain.createUnconditionally(setOf(TypeG5Type)),
        TypeDomain.createUnconditionally(setOf(NumberG5Type), listOf(NumberTypeQualifier(9, 0))),
        TypeDomain.createUnconditionally(setOf(NumberG5Type), listOf(NumberTypeQualifier(18, 0))),
        TypeDomain.createUnconditionally(setOf(DateTimeG5Type)),
        TypeDomain.createUnconditionally(setOf(DateG5Type)),
        TypeDomain.createUnconditionally(setOf(TimeG5Type)),
    )

    /**
     * Returns the shared domain of [type] (with null when [nullable]) and [qualifier], or null when
     * there is none.
     */
    @JvmStatic
    fun find(type: IG5Type, nullable: Boolean, qualifier: ITypeQualifier?): TypeDomain? {
        val types = if (nullable) setOf(type, NullG5Type) else setOf(type)
        // Set equality ignores order, and singleOrNull gives null for an entry built without
        // qualifiers. So find(BooleanG5Type, true, null) matches the Boolean-with-Null entry,
        // while find(NumberG5Type, true, NumberTypeQualifier(9, 0)) matches no entry, since the
        // shared Number domains have no Null, and gives null.
        return DOMAINS.firstOrNull { it.typesSet == types && it.qualifiers.values.singleOrNull() == qualifier }
    }
}
