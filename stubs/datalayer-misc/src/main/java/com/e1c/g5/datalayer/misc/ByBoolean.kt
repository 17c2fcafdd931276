// Stand-in for the data layer's pair of values chosen by a boolean (see README).
package com.e1c.g5.datalayer.misc

class ByBoolean<T>(private val forFalse: T, private val forTrue: T) {
    operator fun get(key: Boolean): T = if (key) forTrue else forFalse

    companion object {
        @JvmStatic
        fun <T> create(factory: (Boolean) -> T): ByBoolean<T> = ByBoolean(factory(false), factory(true))
    }
}
