/*
 * Base for global simple runtime types carrying an English and a Russian long name plus a fixed
 * identifier, which it exposes as qualified names and unique id.
 */
package com.e1c.g5.datalayer.types

import com.e1c.g5.datalayer.misc.LongName
import com.e1c.g5.datalayer.types.misc.stdName
import com.e1c.g5rt.types.G5SimpleType
import com.e1c.g5rt.types.utils.QNames
import com.e1c.g5rt.types.utils.VisibilityScope
import com.e1c.g5rt.utils.common.LangAlias
import com.e1c.g5rt.utils.common.Term

abstract class TreeSqlTypeBase(
    open val name: LongName,
    open val nameRu: LongName,
    open val uniqueIdValue: String
) : G5SimpleType() {

    /**
     * Builds both long names from plain strings with stdName under the matching language alias.
     */
    constructor(name: String, nameRu: String, uniqueIdValue: String) : this(
        name = LongName.stdName(LangAlias.English, name),
        nameRu = LongName.stdName(LangAlias.Russian, nameRu),
        uniqueIdValue = uniqueIdValue
    )

    /**
     * Pairs the two namespaces into one term and the two plain names into another, rebuilt on
     * every access.
     */
    override val qNames: QNames
        get() = QNames.create(
            Term.term(name.namespace, nameRu.namespace),
            Term.term(name.namePlain, nameRu.namePlain)
        )

    override val uniqueId: String
        get() = uniqueIdValue

    override val visibilityScope: VisibilityScope
        get() = VisibilityScope.GLOBAL
}
