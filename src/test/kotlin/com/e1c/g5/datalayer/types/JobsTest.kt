/*
 * Runs each job of the types package once, the way a caller would, and checks the result against a
 * written-out expectation. The internal classes at the top stand on the caller's side: a reference
 * type, a one-field layout and reference, a list-backed registry and globally visible named
 * elements. RulesTest uses them too. The shared elements are immutable, so tests do not depend on
 * run order.
 */
package com.e1c.g5.datalayer.types

import com.e1c.g5.datalayer.misc.ILongNamed
import com.e1c.g5.datalayer.misc.LongName
import com.e1c.g5.datalayer.misc.ShortName
import com.e1c.g5.datalayer.misc.metadata.MetadataReader
import com.e1c.g5.datalayer.misc.metadata.MetadataWriter
import com.e1c.g5.datalayer.types.misc.LongNameUtil
import com.e1c.g5.datalayer.types.misc.ShortNameUtil
import com.e1c.g5.datalayer.types.misc.getUnresolvableReferencePresentation
import com.e1c.g5.datalayer.types.misc.metadata.getType
import com.e1c.g5.datalayer.types.misc.metadata.put
import com.e1c.g5.datalayer.types.misc.ns.SystemNamespaceContext
import com.e1c.g5.datalayer.types.misc.ns.UserNamespaceContext
import com.e1c.g5.datalayer.types.misc.ns.filterByNs
import com.e1c.g5.datalayer.types.misc.ns.filterByNsAndOwner
import com.e1c.g5.datalayer.types.misc.qName
import com.e1c.g5rt.types.G5SimpleType
import com.e1c.g5rt.types.IG5Type
import com.e1c.g5rt.types.base.DateG5Type
import com.e1c.g5rt.types.base.DateTimeG5Type
import com.e1c.g5rt.types.base.DurationG5Type
import com.e1c.g5rt.types.base.InstantG5Type
import com.e1c.g5rt.types.base.NullG5Type
import com.e1c.g5rt.types.base.NumberG5Type
import com.e1c.g5rt.types.base.StdBaseNs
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
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.threeten.bp.LocalDate

// What a caller hands in: a reference type, a reference, a registry and named elements.
internal class RefType(name: String) : IReferenceType, IQNamed {
    /**
     * The namespace comes first, then the type name, built in English and Russian from the one
     * name.
     */
    override val qNames = QNames.create(
        Term.term("Acme", "Акме"),
        Term.term(IReferenceType.createObjectReferenceTypeName(name, LangAlias.English), IReferenceType.createObjectReferenceTypeName(name, LangAlias.Russian))
    )
    override val spec: IQNamed get() = this
}

/**
 * There is always one field, matching the single id Ref stores.
 */
internal class Layout(override val type: IG5Type) : IStructureLayoutEx {
    override val fieldCount = 1
}

/**
 * Every reference holds the id 42, and its type reaches the layout unchecked.
 */
internal class Ref(type: IG5Type) : G5Reference(Layout(type), arrayOf("42"))

internal class Registry(private val types: List<G5SimpleType>) : ITypeRegistry {
    /**
     * Matching is by LongName value, so a type listed twice yields two matches, which RulesTest
     * relies on.
     */
    override fun find(name: LongName): List<IG5Type> = types.filter { it.getName() == name }
    override fun findById(id: String): IG5Type? = types.firstOrNull { it.uniqueId == id }
}

internal data class Element(override val qNames: QNames, override val ownerName: QNames? = null) : ILongNamed, IHaveVisibilityScope {
    override val visibilityScope get() = VisibilityScope.GLOBAL
}

/**
 * One string serves as both the English and the Russian name, so acme("Goods") names alike in both
 * languages.
 */
internal fun acme(name: String) = QNames.create(Term.term("Acme", "Акме"), Term.term(name, name))

internal val item = Term.term("Item", "Элемент")
internal val acmeItem = Element(QNames.create(Term.term("Acme", "Акме"), item))
internal val sysItem = Element(QNames(NamespaceUtils.SYS_NAMESPACE_TERM, item))
internal val stdItem = Element(QNames(NamespaceUtils.STD_NAMESPACE_TERM, item))
/**
 * This is the only element with an owner: named Field, owned by acme("Catalog"), and used by both
 * owner-filtering tests.
 */
internal val catalogField = Element(acme("Field"), acme("Catalog"))

class JobsTest {
    @Test
    fun `qualifiers merge, include, print and tell unlimited`() {
        val merged = StringTypeQualifier.create(10).simpleMerge(StringTypeQualifier.create(20, true))
        assertEquals("20CS", merged.toShortDebugString())
        // assertSame needs create(20, true) to return the very instance the merge kept.
        assertSame(StringTypeQualifier.create(20, true), merged)
        assertTrue(merged.includes(StringTypeQualifier.create(10)))
        // 10,2 and 5,4 give 10, 4: precision from the first, scale from the second.
        assertEquals("10, 4", NumberTypeQualifier(10, 2).simpleMerge(NumberTypeQualifier(5, 4)).toShortDebugString())
        assertFalse(NumberTypeQualifier(10, 2).includes(NumberTypeQualifier(5, 3)))
        assertEquals("16 fixed", BytesTypeQualifier(16, true).simpleMerge(BytesTypeQualifier(8, true)).toShortDebugString())
        assertTrue(StringTypeQualifier.create(0).isUnlimited)
        // Precision 1 is a limit, while 0,0 counts as unlimited.
        assertFalse(NumberTypeQualifier(1, 0).isUnlimited)
        assertTrue(NumberTypeQualifier(0, 0).isUnlimited)
    }

    @Test
    fun `type domains build, merge, change nullability and print`() {
        val merged = TypeDomain.simpleMerge(TypeDomain.string(10), TypeDomain.string(20, true), TypeDomain.intLike(), TypeDomain.nullType())
        // The printed list does not follow the argument order, and the two string qualifiers merge
        // to 20CS.
        assertEquals("Null, Number(9, 0), String(20CS)", merged.toShortDebugString())
        assertTrue(merged.isNullable())
        assertEquals(StringTypeQualifier.create(20, true), merged.stringQualifier())
        val nonNullable = TypeDomain.create(setOf(StringG5Type, NumberG5Type), listOf(StringTypeQualifier.create(20, true), NumberTypeQualifier(9, 0)))
        // Dropping Null gives a domain equal to one built directly with the same two qualifiers,
        // and adding it back gives the merge again.
        assertEquals(nonNullable, merged.makeNonNullable())
        assertEquals(merged, nonNullable.makeNullable())
        // Two calls give one instance, matching the Boolean-with-Null entry WellKnownTypeDomains
        // keeps.
        assertSame(TypeDomain.bool(true), TypeDomain.bool(true))
    }

    @Test
    fun `date and time types give bounds, defaults and order`() {
        for (type in listOf(DateG5Type, DateTimeG5Type, InstantG5Type, TimeG5Type, DurationG5Type)) {
            val min = DateTimeUtil.getMinValue(type)
            val max = DateTimeUtil.getMaxValue(type)
            // The maximum must be an instance of the value class, the default must equal the
            // minimum, and compare must give a negative result for minimum against maximum.
            assertTrue(DateTimeUtil.getValueClass(type).isInstance(max))
            assertEquals(min, DateTimeUtil.getDefaultValue(type))
            assertTrue(DateTimeUtil.compare(type, min, max) < 0)
        }
        assertEquals(LocalDate.of(9999, 12, 31), DateTimeUtil.getMaxValue(DateG5Type))
    }

    @Test
    fun `database integer types have names, ids, defaults and take their own values`() {
        assertEquals(LongNameUtil.stdEnName("DbIntegerType"), DbIntegerType.getName())
        assertEquals(LongNameUtil.stdRuName("ДлинноеЦелоеБД"), DbLongType.getNameRu())
        assertEquals("DbLongType", DbLongType.uniqueId)
        assertEquals(0L, DbLongType.getDefaultValue())
        assertTrue(DbIntegerType.canValueBeAssigned(1))
        // The Int-based type refuses the Long 1L, and the Long-based type refuses the Int 1.
        assertFalse(DbIntegerType.canValueBeAssigned(1L))
        assertTrue(DbLongType.canValueBeAssigned(1L))
        assertFalse(DbLongType.canValueBeAssigned(1))
    }

    @Test
    fun `reference types are named and a reference answers its type`() {
        assertEquals("Goods.Reference", IReferenceType.createObjectReferenceTypeName("Goods", LangAlias.English))
        assertEquals("Goods.КлючЗаписи", IReferenceType.createNonObjectReferenceTypeName("Goods", LangAlias.Russian))
        val type = RefType("Goods")
        // g5Type gives back the very type handed to the layout.
        assertSame(type, Ref(type).g5Type)
    }

    @Test
    fun `an unresolvable reference is shown to an end user and to a support engineer`() {
        val type = RefType("Goods")
        // For either alias the message text is Russian. The flag adds the type's full name, which
        // the Russian alias gives in Russian terms.
        assertEquals("<Объект не найден>", getUnresolvableReferencePresentation(LangAlias.English, false, Ref(type)))
        assertEquals("<Объект не найден: Acme.Goods.Reference>", getUnresolvableReferencePresentation(LangAlias.English, true, Ref(type)))
        assertEquals("<Объект не найден: Акме.Goods.Ссылка>", getUnresolvableReferencePresentation(LangAlias.Russian, true, type))
    }

    @Test
    fun `a registry gets types by name and by id`() {
        val registry = Registry(listOf(DbIntegerType, DbLongType))
        // get and getById come from ITypeRegistry and resolve through the find and findById above.
        assertSame(DbLongType, registry.get(LongNameUtil.stdEnName("DbLongType")))
        assertSame(DbIntegerType, registry.getById("DbIntegerType"))
    }

    @Test
    fun `names are built from namespaces and go back to QName`() {
        // The std and sys builders fill the namespace part, Std or Сис, and Russian sys names
        // carry the same parts in long and short form.
        assertEquals(LongName.fromParts("Std", "Item"), LongNameUtil.stdEnName("Item"))
        assertEquals(ShortName.fromParts("Сис", "Элемент"), ShortNameUtil.sysRuName("Элемент"))
        assertEquals(LongName.fromParts("Сис", "Элемент"), LongNameUtil.sysRuName("Элемент"))
        val qName = QName("Acme", "Goods")
        assertEquals(qName, LongNameUtil.getQName(LongNameUtil.fromQName(qName)))
        assertEquals(qName, qName.asShort().qName)
        assertEquals(qName.asLong(), LongNameUtil.fromQNames(acme("Goods")))
        // Built from the Russian terms of StringG5Type's names.
        assertEquals(ShortName.fromParts("Стд", "Строка"), StringG5Type.qNames.asShort(LangAlias.Russian))
        assertEquals(LongName.fromParts("Std", "String"), StringG5Type.getName())
        assertEquals(StdBaseNs.STD_DATABASE, STD_DATABASE)
    }

    @Test
    fun `tuple component fields are numbered in each language`() {
        assertEquals(ShortNameUtil.stdEnName("Component1"), getTupleComponentFieldName(1, LangAlias.English))
        assertEquals(ShortNameUtil.stdRuName("Компонент2"), getTupleComponentFieldName(2, LangAlias.Russian))
        assertEquals(LongNameUtil.stdRuName("Кортеж"), TUPLE_TYPE_NAME_RU)
    }

    @Test
    fun `namespace contexts filter named elements`() {
        val elements = listOf(acmeItem, sysItem, stdItem)
        assertEquals(elements, elements.filterByNs(SystemNamespaceContext, NsAvailability.USING))
        // The system element is dropped, and the standard one comes back before the user one.
        assertEquals(listOf(stdItem, acmeItem), elements.filterByNs(UserNamespaceContext, NsAvailability.IMPORTED))
        // Filtering by owner acme("Catalog") with the name Item keeps only the owned element.
        assertEquals(listOf(catalogField), (elements + catalogField).filterByNsAndOwner(UserNamespaceContext, NsAvailability.USING, acme("Catalog"), Name("Item")))
    }

    @Test
    fun `a type written to metadata is read back`() {
        val writer = MetadataWriter()
        // Both puts must return true before the reader is built over the writer's list.
        assertTrue(writer.put(DbLongType))
        assertTrue(writer.put(NullG5Type))
        val reader = MetadataReader(writer.values)
        // Reads come back in write order, as the same instances.
        assertSame(DbLongType, reader.getType())
        assertSame(NullG5Type, reader.getType())
    }
}
