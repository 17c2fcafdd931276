/*
 * Database long-integer type whose default value is 0 and which accepts only Long values.
 */
package com.e1c.g5.datalayer.types

/**
 * Тип данных ДлинноеЦелоеБД
 */
object DbLongType : TreeSqlTypeBase(
        "DbLongType",
        "ДлинноеЦелоеБД",
        "DbLongType"
) {
    override fun getDefaultValue(): Long = 0
    fun canValueBeAssigned(value: Any?) = value is Long
}
