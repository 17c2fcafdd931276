package com.e1c.g5.datalayer.types

/**
 * Тип данных ЦелоеБД
 */
object DbIntegerType : TreeSqlTypeBase(
        "DbIntegerType",
        "ЦелоеБД",
        "DbIntegerType"
) {
    override fun getDefaultValue(): Int = 0
    /**
     * Only Int values match; a boxed Long or Short is rejected.
     */
    fun canValueBeAssigned(value: Any?) = value is Int
}
