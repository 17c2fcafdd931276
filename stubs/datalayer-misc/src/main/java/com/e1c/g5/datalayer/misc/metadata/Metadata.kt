// Stand-in for the data layer's metadata writer and reader (see README).
package com.e1c.g5.datalayer.misc.metadata

/**
 * Records the values put into it, in order.
 */
class MetadataWriter {
    val values: MutableList<Any?> = mutableListOf()

    fun putAnyAsIs(value: Any?): Boolean = values.add(value)
}

/**
 * Gives back the values that a [MetadataWriter] recorded, one per read, in order.
 */
class MetadataReader(values: List<Any?>) {
    private val remaining = values.iterator()

    val anyAsIs: Any?
        get() = remaining.next()
}
