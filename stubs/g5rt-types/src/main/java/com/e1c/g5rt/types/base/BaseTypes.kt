// Stand-in for the runtime's base types (see README).
package com.e1c.g5rt.types.base

import com.e1c.g5rt.types.G5SimpleType
import com.e1c.g5rt.types.utils.Namespace
import com.e1c.g5rt.types.utils.NamespaceTerm
import com.e1c.g5rt.types.utils.NamespaceUtils
import com.e1c.g5rt.types.utils.QNames
import com.e1c.g5rt.types.utils.VisibilityScope
import com.e1c.g5rt.utils.common.Term

/**
 * A type of the std namespace, named in English and Russian; the English name is its id.
 */
abstract class StdBaseType(nameEn: String, nameRu: String) : G5SimpleType() {
    override val qNames: QNames = QNames(NamespaceUtils.STD_NAMESPACE_TERM, Term.term(nameEn, nameRu))
    override val uniqueId: String = nameEn
    override val visibilityScope: VisibilityScope = VisibilityScope.GLOBAL
}

object BooleanG5Type : StdBaseType("Boolean", "Булево")
object BytesG5Type : StdBaseType("Bytes", "ДвоичныеДанные")
object DateG5Type : StdBaseType("Date", "Дата")
object DateTimeG5Type : StdBaseType("DateTime", "ДатаВремя")
object DurationG5Type : StdBaseType("Duration", "Длительность")
object InstantG5Type : StdBaseType("Instant", "Момент")
object NullG5Type : StdBaseType("Null", "Пусто")
object NumberG5Type : StdBaseType("Number", "Число")
object StringG5Type : StdBaseType("String", "Строка")
object TimeG5Type : StdBaseType("Time", "Время")
object TypeG5Type : StdBaseType("Type", "Тип")

object StdBaseNs {
    @JvmField
    val STD_DATABASE = NamespaceTerm(Namespace("Std.Database"), Namespace("Стд.БазаДанных"))
}
