// Stand-in for the data layer's names (see README).
package com.e1c.g5.datalayer.misc

import com.e1c.g5rt.types.utils.IQNamed
import com.e1c.g5rt.types.utils.QNames

data class LongName(val namespace: String, val namePlain: String) {
    companion object {
        @JvmStatic
        fun fromParts(namespace: String, name: String): LongName = LongName(namespace, name)
    }
}

data class ShortName(val namespace: String, val namePlain: String) {
    companion object {
        @JvmStatic
        fun fromParts(namespace: String, name: String): ShortName = ShortName(namespace, name)
    }
}

/**
 * A named element that may belong to an owner.
 */
interface ILongNamed : IQNamed {
    val ownerName: QNames?
}
