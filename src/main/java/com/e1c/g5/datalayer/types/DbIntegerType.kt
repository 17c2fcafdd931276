package com.e1c.g5.datalayer.types

/**
 * Тип данных ЦелоеБД
 */
object DbIntegerType : TreeSqlTypeBase(
        "DbIntegerType",
        "ЦелоеБД",
        "DbIntegerType"
) {
    /**
     * Only Int values match; a boxed Long or Short is rejected by canValueBeAssigned.
     */
    override fun getDefaultValue(): Int = 0
    fun canValueBeAssigned(value: Any?) = value is Int
}
