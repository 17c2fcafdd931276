// Stand-in for the runtime's type interfaces (see README).
package com.e1c.g5rt.types

import com.e1c.g5rt.types.utils.IHaveVisibilityScope
import com.e1c.g5rt.types.utils.IQNamed
import com.e1c.g5rt.utils.common.LangAlias

interface IG5Type {
    /**
     * The names of the type.
     */
    val spec: IQNamed

    /**
     * The full name of the type in the given language.
     */
    fun getSignature(langAlias: LangAlias): String =
        "${spec.qNames.getNamespace(langAlias)}.${spec.qNames.getName(langAlias)}"

    companion object {
        val BY_NAME_COMPARATOR: Comparator<IG5Type> = compareBy { it.spec.qNames.getName(LangAlias.DEFAULT) }
    }
}

/**
 * A type that is named by itself, with its own id and default value.
 */
abstract class G5SimpleType : IG5Type, IQNamed, IHaveVisibilityScope {
    abstract val uniqueId: String

    override val spec: IQNamed
        get() = this

    open fun getDefaultValue(): Any? = null

    override fun toString(): String = qNames.fullNameInDefault
}

/**
 * A type built from a generic type and its arguments.
 */
abstract class G5GenType : IG5Type
