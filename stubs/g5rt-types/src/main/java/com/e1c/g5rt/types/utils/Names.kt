// Stand-in for the runtime's names and namespaces (see README).
package com.e1c.g5rt.types.utils

import com.e1c.g5rt.utils.common.LangAlias
import com.e1c.g5rt.utils.common.Term

/**
 * A namespace such as `Std`; a nested one adds a dot and its own part, as in `Std.Database`.
 */
data class Namespace(private val value: String) {
    fun asString(): String = value

    /**
     * Whether [other] is this namespace or lies under it.
     */
    fun isParentOrEquals(other: Namespace): Boolean = other.value == value || other.value.startsWith("$value.")

    override fun toString(): String = value
}

data class NamespaceTerm(private val english: Namespace, private val russian: Namespace) {
    fun inLang(langAlias: LangAlias): Namespace = if (langAlias == LangAlias.Russian) russian else english

    fun en(): Namespace = english

    fun ru(): Namespace = russian
}

object NamespaceUtils {
    @JvmField
    val STD_NAMESPACE_TERM = NamespaceTerm(Namespace("Std"), Namespace("Стд"))

    @JvmField
    val SYS_NAMESPACE_TERM = NamespaceTerm(Namespace("Sys"), Namespace("Сис"))

    @JvmField
    val STD_NAMESPACE = STD_NAMESPACE_TERM.en()

    @JvmField
    val SYS_NAMESPACE = SYS_NAMESPACE_TERM.en()
}

/**
 * A plain name; a [QName] also has its namespace.
 */
open class Name(open val name: String)

data class QName(val namespace: Namespace, override val name: String) : Name(name) {
    constructor(namespace: String, name: String) : this(Namespace(namespace), name)

    override fun toString(): String = "$namespace.$name"
}

/**
 * A name and its namespace in each language.
 */
data class QNames(val namespaceTerm: NamespaceTerm, private val nameTerm: Term<String>) {
    fun getNamespace(langAlias: LangAlias): Namespace = namespaceTerm.inLang(langAlias)

    fun getName(langAlias: LangAlias): String = nameTerm.inLang(langAlias)

    fun inDefault(): QName = QName(getNamespace(LangAlias.DEFAULT), getName(LangAlias.DEFAULT))

    val fullNameInDefault: String
        get() = inDefault().toString()

    /**
     * Whether the name in some language is [name]; a [QName] must match the namespace in that
     * language too.
     */
    fun hasName(name: Name): Boolean = LangAlias.entries.any {
        getName(it) == name.name && (name !is QName || getNamespace(it) == name.namespace)
    }

    companion object {
        @JvmStatic
        fun create(namespaceTerm: Term<String>, nameTerm: Term<String>): QNames = QNames(
            NamespaceTerm(Namespace(namespaceTerm.inLang(LangAlias.English)), Namespace(namespaceTerm.inLang(LangAlias.Russian))),
            nameTerm
        )
    }

    override fun toString(): String = fullNameInDefault
}

interface IQNamed {
    val qNames: QNames
}

interface IHaveVisibilityScope {
    val visibilityScope: VisibilityScope
}

enum class VisibilityScope {
    GLOBAL
}
