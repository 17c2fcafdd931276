// Stand-in for the runtime's language alias (see README).
package com.e1c.g5rt.utils.common

enum class LangAlias {
    English,
    Russian;

    companion object {
        @JvmField
        val DEFAULT = English
    }
}
