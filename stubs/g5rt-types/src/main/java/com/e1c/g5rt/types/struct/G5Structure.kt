// Stand-in for the runtime's structures (see README).
package com.e1c.g5rt.types.struct

import com.e1c.g5rt.types.IG5Type
import com.e1c.g5rt.types.struct.layout.IStructureLayoutEx

/**
 * A type whose values are structures.
 */
interface IG5StructuralType : IG5Type

/**
 * A structure value: its layout gives its type and how many fields it has.
 */
open class G5Structure(private val layout: IStructureLayoutEx) {
    private var fieldValues: Array<Any> = emptyArray()

    /**
     * Sets the field values, one for each field of the layout.
     */
    protected fun init(fieldValues: Array<Any>) {
        require(fieldValues.size == layout.fieldCount) { "Expected ${layout.fieldCount} field values, got ${fieldValues.size}" }
        this.fieldValues = fieldValues.copyOf()
    }

    open fun getG5Type(): IG5Type = layout.type
}
