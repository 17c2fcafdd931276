package com.e1c.g5.datalayer.types

import com.e1c.g5rt.types.struct.G5Structure
import com.e1c.g5rt.types.struct.layout.IStructureLayoutEx
import com.e1c.g5rt.types.vals.IG5TypeHolder

/**
 * Базовая структура ссылки.
 */
abstract class G5Reference protected constructor(layout : IStructureLayoutEx) : G5Structure(layout), IG5TypeHolder {

    /**
     * Fields are filled right after the base layout is set up.
     */
    protected constructor (layout : IStructureLayoutEx, fieldValues: Array<Any>) : this(layout) {
        init(fieldValues)
    }

    /**
     * Возвращает тип ссылки.
     * Произойдет ошибка, если тип не реализует IReferenceType
     */
    override fun getG5Type(): IReferenceType {
        // Throws ClassCastException when the stored type is not an IReferenceType.
        return super.getG5Type() as IReferenceType
    }
}
