// Stand-in for the runtime's term (see README): one value per language.
package com.e1c.g5rt.utils.common

data class Term<T>(private val en: T, private val ru: T) {

    fun inLang(langAlias: LangAlias): T = if (langAlias == LangAlias.Russian) ru else en

    companion object {
        @JvmStatic
        fun <T> term(en: T, ru: T): Term<T> = Term(en, ru)
    }
}
