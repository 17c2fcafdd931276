@file:JvmName("TypeDomainKt")

package com.e1c.g5.datalayer.types

import com.e1c.g5rt.types.G5GenType
import com.e1c.g5rt.types.G5SimpleType
import com.e1c.g5rt.types.IG5Type
import com.e1c.g5rt.utils.common.LangAlias
import java.util.EnumMap

/**
 * Generate map for qualifiers of types.
 * @param typesSet not null set of types
 * @param qualifiers not null collection of qualifiers
 * @return map where key is qualified type, and value is its qualifier
 * @throws IllegalArgumentException if qualifier and/or type is broken
 */
@Throws(IllegalArgumentException::class)
internal fun prepareQualifiersMap(
    typesSet: Set<IG5Type>,
    qualifiers: Collection<ITypeQualifier>,
): Map<QualifiedType, ITypeQualifier> {
    // EnumMap keeps entries in QualifiedType declaration order, so iteration over the result
    // follows that order, not insertion order.
    val result: MutableMap<QualifiedType, ITypeQualifier> = EnumMap(QualifiedType::class.java)
    for (qt in QualifiedType.entries) {
        val matchingQualifiers = qualifiers.filter { qt.typeQualifierClass.isInstance(it) }
        // At most one qualifier may match each qualified type kind; two matches for the same kind
        // fail here rather than one silently winning.
        require(matchingQualifiers.size <= 1) { "Duplicate qualifiers for ${qt.type}" }
        // A kind with no matching qualifier is left out of the map; the next loop rejects this
        // only if a type of that kind is in typesSet.
        if (matchingQualifiers.isEmpty()) continue
        result[qt] = matchingQualifiers.single()
    }
    for (t in typesSet) {
        val qt = QualifiedType.find(t) ?: continue
        // Every type in the set that has a qualified kind must have a qualifier; types with no
        // qualified kind are skipped.
        require(result[qt] != null) { "No qualifier or extra qualifiers for $t" }
    }
    // An empty result becomes the shared empty map instead of the EnumMap.
    return if (result.isEmpty()) emptyMap() else result
}

/**
 * Get string representation of types set
 * @param types set of types
 * @param qualifiers map of types(type kind) and qualifiers. May be null
 * @return string representation
 */
fun typesToShortString(
    types: Sequence<IG5Type>,
    qualifiers: Map<QualifiedType, ITypeQualifier>?,
): String = types.sortedWith(IG5Type.BY_NAME_COMPARATOR)
    .joinToString { typeToString(types, it, qualifiers) }

private fun typeToString(
    types: Sequence<IG5Type>,
    type: IG5Type,
    qualifiers: Map<QualifiedType, ITypeQualifier>?,
): String {
    val name = typeName(types, type)
    // A null qualifiers map, or a type with no qualified kind, gives the bare name.
    val qualifier = qualifiers?.get(QualifiedType.find(type))
    return if (qualifier != null) "$name(${qualifier.toShortDebugString()})" else name
}

private fun typeName(types: Sequence<IG5Type>, type: IG5Type): String = when (type) {
    is G5GenType -> type.getSignature(LangAlias.DEFAULT)
    else -> {
        // Any type that is not a G5GenType is cast here, so another IG5Type implementation throws
        // ClassCastException.
        val sType = type as G5SimpleType
        val name = sType.qNames.getName(LangAlias.DEFAULT)
        // the short name is ambiguous if another type in the set has the same name
        if (types.any { it.spec.qNames.getName(LangAlias.DEFAULT) == name && it != type }) {
            // For example, two types both named "Item" in different namespaces are each shown by
            // their full name.
            sType.qNames.fullNameInDefault
        } else {
            name
        }
    }
}
