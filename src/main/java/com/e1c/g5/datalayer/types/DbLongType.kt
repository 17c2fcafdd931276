package com.e1c.g5.datalayer.types

/**
 * Тип данных ДлинноеЦелоеБД
 */
object DbLongType : TreeSqlTypeBase(
        "DbLongType",
        "ДлинноеЦелоеБД",
        "DbLongType"
) {
    /**
     * Only Long values match; an Int is rejected even though it would fit.
     */
    override fun getDefaultValue(): Long = 0
    fun canValueBeAssigned(value: Any?) = value is Long
}
