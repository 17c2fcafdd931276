package com.e1c.g5.datalayer.types

import com.e1c.g5rt.types.IG5Type
import com.e1c.g5rt.types.base.BytesG5Type
import com.e1c.g5rt.types.base.NumberG5Type
import com.e1c.g5rt.types.base.StringG5Type

/**
 * Типы, которые уточняются квалификатором, и класс их квалификатора.
 */
enum class QualifiedType(
    val type: IG5Type,
    val typeQualifierClass: Class<out ITypeQualifier>
) {
    /**
     * find returns the first entry whose type is equal, so each type must appear here only once.
     */
    String(StringG5Type, StringTypeQualifier::class.java),
    Number(NumberG5Type, NumberTypeQualifier::class.java),
    Bytes(BytesG5Type, BytesTypeQualifier::class.java);

    companion object {
        /**
         * Returns null for a type that takes no qualifier.
         */
        @JvmStatic
        fun find(type: IG5Type): QualifiedType? = entries.firstOrNull { it.type == type }
    }
}
