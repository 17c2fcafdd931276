/*
 * Looks up types by long name, which can match several types, or by string id.
 */
package com.e1c.g5.datalayer.types

import com.e1c.g5.datalayer.misc.LongName
import com.e1c.g5rt.types.IG5Type

/**
 * Реестр типов: поиск типов по имени и по идентификатору.
 */
interface ITypeRegistry {
    fun find(name: LongName): List<IG5Type>

    /**
     * singleOrNull also returns null when several types match, so an ambiguous name fails with the
     * not-found message.
     */
    fun get(name: LongName): IG5Type {
        return find(name).singleOrNull()
                ?: throw IllegalArgumentException("Type $name not found")
    }

    fun findById(id: String): IG5Type?

    fun getById(id: String): IG5Type {
        return findById(id) ?: throw IllegalArgumentException("Type $id not found")
    }
}
