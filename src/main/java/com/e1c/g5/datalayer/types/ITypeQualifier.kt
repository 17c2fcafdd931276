package com.e1c.g5.datalayer.types

/**
 * Интерфейс всех квалификаторов типа данных
 */
interface ITypeQualifier {

    /**
     * Выполняет простое слияние квалификаторов типа.
     */
    fun simpleMerge(other: ITypeQualifier): ITypeQualifier

    /**
     * Проверяет включается ли один квалификатор типа в другой.
     */
    fun includes(other: ITypeQualifier): Boolean

    /**
     * Возвращает короткое отладочное строковое представление квалификатора типа.
     */
    fun toShortDebugString(): String
}
