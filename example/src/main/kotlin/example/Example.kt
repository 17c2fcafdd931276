// Calls every job of datalayer.types as another module would, and prints each result.
package example

import com.e1c.g5.datalayer.misc.ILongNamed
import com.e1c.g5.datalayer.misc.LongName
import com.e1c.g5.datalayer.misc.metadata.MetadataReader
import com.e1c.g5.datalayer.misc.metadata.MetadataWriter
import com.e1c.g5.datalayer.types.BytesTypeQualifier
import com.e1c.g5.datalayer.types.DateTimeUtil
import com.e1c.g5.datalayer.types.DbIntegerType
import com.e1c.g5.datalayer.types.DbLongType
import com.e1c.g5.datalayer.types.G5Reference
import com.e1c.g5.datalayer.types.IReferenceType
import com.e1c.g5.datalayer.types.ITypeRegistry
import com.e1c.g5.datalayer.types.NumberTypeQualifier
import com.e1c.g5.datalayer.types.STD_DATABASE
import com.e1c.g5.datalayer.types.StringTypeQualifier
import com.e1c.g5.datalayer.types.TUPLE_TYPE_NAME
import com.e1c.g5.datalayer.types.TUPLE_TYPE_NAME_RU
import com.e1c.g5.datalayer.types.TypeDomain
import com.e1c.g5.datalayer.types.asLong
import com.e1c.g5.datalayer.types.asShort
import com.e1c.g5.datalayer.types.getName
import com.e1c.g5.datalayer.types.getNameRu
import com.e1c.g5.datalayer.types.getTupleComponentFieldName
import com.e1c.g5.datalayer.types.isUnlimited
import com.e1c.g5.datalayer.types.misc.LongNameUtil
import com.e1c.g5.datalayer.types.misc.ShortNameUtil
import com.e1c.g5.datalayer.types.misc.getUnresolvableReferencePresentation
import com.e1c.g5.datalayer.types.misc.metadata.getType
import com.e1c.g5.datalayer.types.misc.metadata.put
import com.e1c.g5.datalayer.types.misc.ns.SystemNamespaceContext
import com.e1c.g5.datalayer.types.misc.ns.UserNamespaceContext
import com.e1c.g5.datalayer.types.misc.ns.filterByNs
import com.e1c.g5.datalayer.types.misc.ns.filterByNsAndOwner
import com.e1c.g5rt.types.G5SimpleType
import com.e1c.g5rt.types.IG5Type
import com.e1c.g5rt.types.base.DateG5Type
import com.e1c.g5rt.types.base.DateTimeG5Type
import com.e1c.g5rt.types.base.DurationG5Type
import com.e1c.g5rt.types.base.InstantG5Type
import com.e1c.g5rt.types.base.NumberG5Type
import com.e1c.g5rt.types.base.StringG5Type
import com.e1c.g5rt.types.base.TimeG5Type
import com.e1c.g5rt.types.struct.layout.IStructureLayoutEx
import com.e1c.g5rt.types.utils.IHaveVisibilityScope
import com.e1c.g5rt.types.utils.INamespaceContext.NsAvailability
import com.e1c.g5rt.types.utils.IQNamed
import com.e1c.g5rt.types.utils.Name
import com.e1c.g5rt.types.utils.NamespaceUtils
import com.e1c.g5rt.types.utils.QName
import com.e1c.g5rt.types.utils.QNames
import com.e1c.g5rt.types.utils.VisibilityScope
import com.e1c.g5rt.utils.common.LangAlias
import com.e1c.g5rt.utils.common.Term
import org.threeten.bp.LocalDate

/** The reference type of a catalog of the example's own namespace. */
class CatalogReferenceType(catalog: String) : IReferenceType, IQNamed {
    /**
     * The namespace term comes first, then the type's name in English and Russian, both built by
     * createObjectReferenceTypeName from the one catalog string.
     */
    override val qNames = QNames.create(
        Term.term("Acme", "Акме"),
        Term.term(
            IReferenceType.createObjectReferenceTypeName(catalog, LangAlias.English),
            IReferenceType.createObjectReferenceTypeName(catalog, LangAlias.Russian)
        )
    )
    /**
     * The type is its own spec, so the names in qNames also serve as the spec's names.
     */
    override val spec: IQNamed get() = this
}

/**
 * fieldCount is taken as given, and CatalogReference passes 1 to match its one-element value
 * array.
 */
class Layout(override val type: IG5Type, override val fieldCount: Int) : IStructureLayoutEx

/**
 * The type goes to the layout unchecked. RulesTest expects a reference over a non-reference type
 * to end in ClassCastException.
 */
class CatalogReference(type: IG5Type, id: String) : G5Reference(Layout(type, 1), arrayOf(id))

/**
 * Only the two lookups are supplied here. get and getById come from ITypeRegistry, and RulesTest
 * expects them to refuse a missing match, and get also to refuse two matches, with
 * IllegalArgumentException.
 */
class Registry(private val types: List<G5SimpleType>) : ITypeRegistry {
    /**
     * Names are compared by value, so every type with that LongName comes back in list order, and
     * an unknown name gives an empty list.
     */
    override fun find(name: LongName): List<IG5Type> = types.filter { it.getName() == name }
    /**
     * The first match wins, so a duplicated id resolves to the earlier entry, and no match gives
     * null.
     */
    override fun findById(id: String): IG5Type? = types.firstOrNull { it.uniqueId == id }
}

/**
 * As a data class, two elements are equal when both qNames and ownerName are equal. ownerName
 * stays null for an element with no owner.
 */
data class Element(override val qNames: QNames, override val ownerName: QNames? = null) : ILongNamed, IHaveVisibilityScope {
    /**
     * Every element is globally visible, so only the namespace and owner rules decide what a
     * filter keeps.
     */
    override val visibilityScope get() = VisibilityScope.GLOBAL
    /**
     * Printed lists show each element by its full name in the default language.
     */
    override fun toString() = qNames.fullNameInDefault
}

/**
 * action runs inside the string template before println, so a throw prints no partial line. Any
 * RuntimeException, such as the IllegalArgumentException, IllegalStateException or
 * ClassCastException the tests expect from refused calls, is printed as a refusal and main goes
 * on. Other Throwables end the run.
 */
fun show(label: String, action: () -> Any?) = try {
    println("$label: ${action()}")
} catch (e: RuntimeException) {
    println("$label: refused, ${e.javaClass.simpleName}: ${e.message}")
}

/**
 * Sections run in order and share values: goods and reference feed section 6, and the metadata
 * reader needs every put done first.
 */
fun main() {
    println("1. qualifiers")
    // JobsTest expects 20CS, the very instance create(20, true) returns.
    show("string 10 + 20CS") { StringTypeQualifier.create(10).simpleMerge(StringTypeQualifier.create(20, true)).toShortDebugString() }
    // A length of 0 stands for unlimited. RulesTest expects a merge with it to come out unlimited
    // and to keep the other side's case flag.
    show("string 10 + unlimited") { StringTypeQualifier.create(10).simpleMerge(StringTypeQualifier.create(0)).toShortDebugString() }
    // RulesTest expects unlimited to include a limited length, but a limited length never to
    // include unlimited.
    show("unlimited string includes 10") { StringTypeQualifier.create(0).includes(StringTypeQualifier.create(10)) }
    show("string 10 includes unlimited") { StringTypeQualifier.create(10).includes(StringTypeQualifier.create(0)) }
    // JobsTest expects 10, 4 here.
    show("number 10,2 + 5,4") { NumberTypeQualifier(10, 2).simpleMerge(NumberTypeQualifier(5, 4)).toShortDebugString() }
    show("number 10,2 includes 5,3") { NumberTypeQualifier(10, 2).includes(NumberTypeQualifier(5, 3)) }
    // JobsTest expects 16 fixed for two fixed lengths. RulesTest expects a non-fixed 8 to make the
    // result 16 non-fixed.
    show("bytes 16 fixed + 8 fixed") { BytesTypeQualifier(16, true).simpleMerge(BytesTypeQualifier(8, true)).toShortDebugString() }
    show("bytes 16 fixed + 8") { BytesTypeQualifier(16, true).simpleMerge(BytesTypeQualifier(8, false)).toShortDebugString() }
    // JobsTest counts number 0,0 as unlimited but 1,0 as limited.
    show("unlimited: string 0, bytes 16") { "${StringTypeQualifier.create(0).isUnlimited}, ${BytesTypeQualifier(16, false).isUnlimited}" }
    show("unlimited: number 0,0") { NumberTypeQualifier(0, 0).isUnlimited }
    // RulesTest expects IllegalArgumentException for qualifiers of different kinds, so show prints
    // a refusal.
    show("string + number") { StringTypeQualifier.create(5).simpleMerge(NumberTypeQualifier(5, 0)) }

    println("2. type domains")
    show("bool nullable") { TypeDomain.bool(true) }
    show("string 25, number 10,2, bytes 8 fixed") { listOf(TypeDomain.string(25), TypeDomain.number(10, 2), TypeDomain.bytes(8, true)) }
    // === tests identity. It is true only if create hands back the shared Number (9, 0) domain
    // kept by WellKnownTypeDomains rather than an equal new one.
    show("intLike is shared") { TypeDomain.intLike() === TypeDomain.create(setOf(NumberG5Type), listOf(NumberTypeQualifier(9, 0))) }
    show("string 25 nullable") { TypeDomain.string(25).makeNullable() }
    // == checks that adding Null and then removing it gives back an equal domain, not the same
    // instance.
    show("nullable, then not, equals string 25") { TypeDomain.string(25).makeNullable().makeNonNullable() == TypeDomain.string(25) }
    show("string qualifier, has limit") { TypeDomain.string(25).let { "${it.stringQualifier()}, ${it.hasStringLimit()}" } }
    // Per JobsTest, qualifiers of one kind merge, so 10 and 20CS give 20CS, and Null joins the
    // type set. The printed order does not follow the arguments.
    show("merge") { TypeDomain.simpleMerge(TypeDomain.string(10), TypeDomain.string(20, true), TypeDomain.longLike(), TypeDomain.date(), TypeDomain.nullType()).toShortDebugString() }
    // RulesTest expects an empty type set to be refused with IllegalArgumentException.
    show("no types") { TypeDomain.create(emptySet<IG5Type>()) }

    println("3. date/time")
    // For each of these five types, JobsTest expects the default to equal the minimum and the
    // minimum to compare below the maximum. RulesTest expects other types to be refused with
    // UnsupportedOperationException.
    for (type in listOf(DateG5Type, DateTimeG5Type, InstantG5Type, TimeG5Type, DurationG5Type)) {
        show("$type min, max, default") { "${DateTimeUtil.getMinValue(type)}, ${DateTimeUtil.getMaxValue(type)}, ${DateTimeUtil.getDefaultValue(type)}" }
    }
    // JobsTest pins the maximum date at 9999-12-31, so an earlier date is compared with it.
    show("compare 2020-01-01 with the max date") { DateTimeUtil.compare(DateG5Type, LocalDate.of(2020, 1, 1), DateTimeUtil.getMaxValue(DateG5Type)) }
    // RulesTest expects IllegalArgumentException when a value is not of the type's value class.
    show("compare a date as a time") { DateTimeUtil.compare(TimeG5Type, LocalDate.of(2020, 1, 1), DateTimeUtil.getMinValue(TimeG5Type)) }

    println("4. database integer types")
    show(DbIntegerType.uniqueId) { "${DbIntegerType.name}, ${DbIntegerType.nameRu}, default ${DbIntegerType.getDefaultValue()}" }
    // 1 boxes to Int and 1L to Long. JobsTest expects DbIntegerType to take only the Int and
    // DbLongType only the Long.
    show("takes 1, 1L") { "${DbIntegerType.canValueBeAssigned(1)}, ${DbIntegerType.canValueBeAssigned(1L)}" }
    show(DbLongType.uniqueId) { "${DbLongType.name}, ${DbLongType.nameRu}, default ${DbLongType.getDefaultValue()}" }
    show("takes 1, 1L") { "${DbLongType.canValueBeAssigned(1)}, ${DbLongType.canValueBeAssigned(1L)}" }

    println("5. reference types")
    show("object") { IReferenceType.createObjectReferenceTypeName("Goods", LangAlias.English) + ", " + IReferenceType.createObjectReferenceTypeName("Goods", LangAlias.Russian) }
    show("record key") { IReferenceType.createNonObjectReferenceTypeName("Prices", LangAlias.English) + ", " + IReferenceType.createNonObjectReferenceTypeName("Prices", LangAlias.Russian) }
    val goods = CatalogReferenceType("Goods")
    val reference = CatalogReference(goods, "42")
    show("reference type") { reference.g5Type.getSignature(LangAlias.English) }
    // RulesTest expects ClassCastException for a non-reference type, so show prints a refusal.
    show("reference over a string type") { CatalogReference(StringG5Type, "42").g5Type }

    println("6. unresolvable reference")
    // JobsTest expects the bare not-found text without the flag. With the flag, the type's full
    // name, namespace included, is added.
    show("end user") { getUnresolvableReferencePresentation(LangAlias.English, false, reference) }
    show("support engineer") { getUnresolvableReferencePresentation(LangAlias.English, true, reference) }
    // Passes the type instead of a reference. JobsTest expects the Russian alias to give the
    // namespace and type name in Russian.
    show("support engineer, Russian, from the type") { getUnresolvableReferencePresentation(LangAlias.Russian, true, goods) }

    println("7. type registry")
    val registry = Registry(listOf(DbIntegerType, DbLongType, StringG5Type))
    show("by name") { registry.get(LongNameUtil.stdEnName("DbIntegerType")) }
    show("by id") { registry.getById("String") }
    // find returns an empty list here, and RulesTest expects get to refuse it with
    // IllegalArgumentException.
    show("unknown name") { registry.get(LongNameUtil.stdEnName("Nothing")) }

    println("8. names")
    // JobsTest expects the std builders to use namespace Std and the Russian sys builders Сис,
    // with the plain name kept as given.
    show("std, sys") { listOf(LongNameUtil.stdEnName("Item"), LongNameUtil.stdRuName("Элемент"), ShortNameUtil.sysEnName("Item"), ShortNameUtil.sysRuName("Элемент")) }
    val qName = QName("Acme", "Goods")
    // JobsTest expects the round trip to give back an equal QName.
    show("from QName, back") { LongNameUtil.fromQName(qName).let { "$it, ${LongNameUtil.getQName(it)}" } }
    show("QName as long, short") { "${qName.asLong()}, ${qName.asShort()}" }
    // The long name is built from the default-language names and the short name from the Russian
    // terms.
    show("QNames in default, as Russian short") { "${LongNameUtil.fromQNames(goods.qNames)}, ${goods.qNames.asShort(LangAlias.Russian)}" }
    show("String type") { "${StringG5Type.getName()}, ${StringG5Type.getNameRu()}" }
    show("std database") { STD_DATABASE }

    println("9. tuples")
    show("type") { "$TUPLE_TYPE_NAME, $TUPLE_TYPE_NAME_RU" }
    // JobsTest expects Component1 in English and Компонент2 in Russian.
    show("fields") { listOf(getTupleComponentFieldName(1, LangAlias.English), getTupleComponentFieldName(2, LangAlias.Russian)) }

    println("10. namespace contexts")
    val item = Term.term("Item", "Элемент")
    val catalog = QNames.create(Term.term("Acme", "Акме"), Term.term("Catalog", "Справочник"))
    // One term in three namespaces (the example's own, the system one and the standard one), so
    // each context shows which namespaces it sees.
    val elements = listOf(
        Element(QNames.create(Term.term("Acme", "Акме"), item)),
        Element(QNames(NamespaceUtils.SYS_NAMESPACE_TERM, item)),
        Element(QNames(NamespaceUtils.STD_NAMESPACE_TERM, item)),
    )
    show("system context") { elements.filterByNs(SystemNamespaceContext, NsAvailability.USING) }
    // JobsTest expects the system element dropped and the standard element returned before the
    // user one, not in input order.
    show("user context") { elements.filterByNs(UserNamespaceContext, NsAvailability.IMPORTED) }
    val owned = elements + Element(QNames.create(Term.term("Acme", "Акме"), Term.term("Field", "Поле")), catalog)
    // No owned element is named Item, so owner filtering applies. JobsTest expects only the
    // catalog's element back.
    show("by owner Acme.Catalog") { owned.filterByNsAndOwner(UserNamespaceContext, NsAvailability.USING, catalog, Name("Item")) }
    // No element belongs to this owner, so RulesTest expects IllegalStateException.
    show("by owner Acme.Other") { owned.filterByNsAndOwner(UserNamespaceContext, NsAvailability.USING, QNames.create(Term.term("Acme", "Акме"), Term.term("Other", "Другой")), Name("Item")) }

    println("11. metadata")
    val writer = MetadataWriter()
    // && skips the second put when the first returns false.
    show("written") { writer.put(StringG5Type) && writer.put(DbLongType) }
    // The reader takes an iterator over the writer's own mutable list, so it must be built after
    // every put. A later add would make that iterator fail on its next read.
    val reader = MetadataReader(writer.values)
    // JobsTest expects reads to return the written types in write order.
    show("read back") { listOf(reader.getType(), reader.getType()) }
}
