/*
 * A qualifier counts as unlimited when its lengths are zero (both parts for numbers); any other
 * qualifier kind never does.
 */
@file:JvmName("ITypeQualifierKt")

package com.e1c.g5.datalayer.types

val ITypeQualifier.isUnlimited : Boolean get() = when(this){
    is StringTypeQualifier -> length == 0
    is NumberTypeQualifier -> integerPartLength == 0 && fractionalPartLength == 0
    is BytesTypeQualifier -> length == 0
    else -> false
}
