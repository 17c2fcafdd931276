/*
 * Holds the English and Russian names and identifier of the tuple type, and builds per-position
 * component field names.
 */
package com.e1c.g5.datalayer.types

import com.e1c.g5.datalayer.misc.LongName
import com.e1c.g5.datalayer.misc.ShortName
import com.e1c.g5.datalayer.types.misc.stdEnName
import com.e1c.g5.datalayer.types.misc.stdRuName
import com.e1c.g5rt.utils.common.LangAlias

val TUPLE_TYPE_NAME = LongName.stdEnName("Tuple")

val TUPLE_TYPE_NAME_RU = LongName.stdRuName("Кортеж")

val TUPLE_TYPE_ID = "3SqlTuple"

val TUPLE_COMPONENT_FIELD_NAME = ShortName.stdEnName("Component")

val TUPLE_COMPONENT_FIELD_NAME_RU = ShortName.stdRuName("Компонент")


/**
 * Keeps the base name's namespace and appends the index to its plain part, so index 2 gives the
 * plain base name followed by 2.
 */
fun getTupleComponentFieldName(index: Int, langAlias: LangAlias): ShortName {
    val base = when (langAlias) {
        LangAlias.English -> TUPLE_COMPONENT_FIELD_NAME
        LangAlias.Russian -> TUPLE_COMPONENT_FIELD_NAME_RU
    }
    return ShortName.fromParts(base.namespace, base.namePlain + index)
}
