/*
 * Checks the edge cases and refusals of the types package: unlimited lengths, mismatched
 * qualifiers, invalid domains, unsupported date and time types, registry misses, owner filtering
 * and references over non-reference types. It reuses the Registry, Ref, acme and named elements
 * that JobsTest declares.
 */
package com.e1c.g5.datalayer.types

import com.e1c.g5.datalayer.types.misc.LongNameUtil
import com.e1c.g5.datalayer.types.misc.ns.UserNamespaceContext
import com.e1c.g5.datalayer.types.misc.ns.filterByNsAndOwner
import com.e1c.g5rt.types.G5SimpleType
import com.e1c.g5rt.types.IG5Type
import com.e1c.g5rt.types.base.BooleanG5Type
import com.e1c.g5rt.types.base.DateG5Type
import com.e1c.g5rt.types.base.DateTimeG5Type
import com.e1c.g5rt.types.base.DurationG5Type
import com.e1c.g5rt.types.base.InstantG5Type
import com.e1c.g5rt.types.base.NullG5Type
import com.e1c.g5rt.types.base.NumberG5Type
import com.e1c.g5rt.types.base.StringG5Type
import com.e1c.g5rt.types.base.TimeG5Type
import com.e1c.g5rt.types.utils.INamespaceContext.NsAvailability
import com.e1c.g5rt.types.utils.Name
import com.e1c.g5rt.types.utils.QName
import com.e1c.g5rt.types.utils.VisibilityScope
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotSame
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

// A type named like StringG5Type, in another namespace.
private object AcmeString : G5SimpleType() {
    /**
     * Has the same short name as StringG5Type in the namespace acme gives, so a domain holding
     * both must tell them apart.
     */
    override val qNames = acme("String")
    override val uniqueId = "AcmeString"
    override val visibilityScope = VisibilityScope.GLOBAL
}

class RulesTest {
    @Test
    fun `zero length means unlimited`() {
        val unlimited = StringTypeQualifier.create(0)
        // Unlimited wins the length and the limited side's case flag is kept, so 10CS merged with
        // 0 gives 0 with the flag.
        assertEquals(StringTypeQualifier.create(0, true), StringTypeQualifier.create(10, true).simpleMerge(unlimited))
        assertTrue(unlimited.includes(StringTypeQualifier.create(500)))
        assertFalse(StringTypeQualifier.create(10).includes(unlimited))
        val unlimitedBytes = BytesTypeQualifier(0, false)
        // Merging with unlimited bytes returns that operand itself, from either side.
        assertSame(unlimitedBytes, BytesTypeQualifier(8, true).simpleMerge(unlimitedBytes))
        assertSame(unlimitedBytes, unlimitedBytes.simpleMerge(BytesTypeQualifier(8, true)))
        // A non-fixed side makes the result non-fixed while the larger length is kept, so 16 fixed
        // with 8 gives 16.
        assertEquals(BytesTypeQualifier(16, false), BytesTypeQualifier(16, true).simpleMerge(BytesTypeQualifier(8, false)))
        assertTrue(unlimitedBytes.includes(BytesTypeQualifier(8, true)))
        assertFalse(BytesTypeQualifier(8, false).includes(unlimitedBytes))
    }

    @Test
    fun `qualifiers of different kinds neither merge nor include each other`() {
        val qualifiers = listOf(StringTypeQualifier.create(5), NumberTypeQualifier(5, 0), BytesTypeQualifier(5, false))
        // Three qualifiers give six ordered pairs of different kinds, and each pair must throw on
        // merge and report no inclusion.
        for (first in qualifiers) for (second in qualifiers) if (first !== second) {
            assertThrows<IllegalArgumentException> { first.simpleMerge(second) }
            assertFalse(first.includes(second))
        }
    }

    @Test
    fun `a domain refuses no types, two qualifiers of a kind and a qualified type without its qualifier`() {
        // Refused: an empty type set, two String qualifiers in one domain, and a String type with
        // no qualifier.
        assertThrows<IllegalArgumentException> { TypeDomain.create(emptySet<IG5Type>()) }
        assertThrows<IllegalArgumentException> {
            TypeDomain.create(setOf(StringG5Type, NullG5Type), listOf(StringTypeQualifier.create(1), StringTypeQualifier.create(2)))
        }
        assertThrows<IllegalArgumentException> { TypeDomain.create(setOf(StringG5Type, BooleanG5Type)) }
    }

    @Test
    fun `well-known domains are shared, UNKNOWN wins a merge, missing qualifiers are told`() {
        assertSame(TypeDomain.intLike(), TypeDomain.number(9, 0))
        assertSame(TypeDomain.nullType(), TypeDomain.create(NullG5Type, true))
        assertSame(TypeDomain.date(), TypeDomain.create(setOf(DateG5Type)))
        // Number(9, 1) has no shared entry, so each call builds a new domain.
        assertNotSame(TypeDomain.number(9, 1), TypeDomain.number(9, 1))
        // UNKNOWN comes back as itself from a merge.
        assertSame(TypeDomain.UNKNOWN, TypeDomain.simpleMerge(TypeDomain.string(1), TypeDomain.UNKNOWN))
        val bool = TypeDomain.bool(false)
        assertFalse(bool.hasStringLimit())
        assertFalse(bool.hasBytesLimit())
        // Length 0 is unlimited, so the domain has no string limit.
        assertFalse(TypeDomain.string(0).hasStringLimit())
        // Asking for the qualifier of a type the domain lacks throws NoSuchElementException rather
        // than returning null.
        assertThrows<NoSuchElementException> { bool.numberQualifier() }
    }

    @Test
    fun `types with one short name in different namespaces are printed by full name`() {
        val domain = TypeDomain.create(setOf(StringG5Type, AcmeString, BooleanG5Type), listOf(StringTypeQualifier.create(10)))
        // Both String types print with their namespace, while Boolean keeps its short name.
        assertEquals("Boolean, Std.String(10), Acme.String", domain.toShortDebugString())
    }

    @Test
    fun `date and time lookups refuse other types and values of the wrong class`() {
        // Each of these four lookups, and compare too, must refuse String with
        // UnsupportedOperationException.
        val lookups = listOf<(IG5Type) -> Any>(DateTimeUtil::getValueClass, DateTimeUtil::getMinValue, DateTimeUtil::getMaxValue, DateTimeUtil::getDefaultValue)
        for (lookup in lookups) assertThrows<UnsupportedOperationException> { lookup(StringG5Type) }
        assertThrows<UnsupportedOperationException> { DateTimeUtil.compare(StringG5Type, 1, 2) }
        for (type in listOf(DateG5Type, DateTimeG5Type, InstantG5Type, TimeG5Type, DurationG5Type)) {
            val value = DateTimeUtil.getDefaultValue(type)
            // A value of the wrong class is refused on either side of compare, for each of the
            // five types.
            assertThrows<IllegalArgumentException> { DateTimeUtil.compare(type, "x", value) }
            assertThrows<IllegalArgumentException> { DateTimeUtil.compare(type, value, "x") }
        }
    }

    @Test
    fun `a registry refuses no match and two matches`() {
        // The same type listed twice makes a name lookup find two matches.
        val registry = Registry(listOf(DbIntegerType, DbIntegerType))
        assertThrows<IllegalArgumentException> { registry.get(DbIntegerType.getName()) }
        assertThrows<IllegalArgumentException> { registry.get(LongNameUtil.stdEnName("None")) }
        assertThrows<IllegalArgumentException> { registry.getById("None") }
    }

    @Test
    fun `owner filtering applies only when an owned element lacks the name, and checks the owner`() {
        val elements = listOf(stdItem, catalogField)
        val context = UserNamespaceContext
        val using = NsAvailability.USING
        // With no owner, a namespace-qualified name, or a name the owned element has, the whole
        // list comes back. With owner acme("Other") and the name Item, which no owned element has,
        // the call throws IllegalStateException.
        assertEquals(elements, elements.filterByNsAndOwner(context, using, null, Name("Item")))
        assertEquals(elements, elements.filterByNsAndOwner(context, using, acme("Other"), QName("Std", "Item")))
        assertEquals(elements, elements.filterByNsAndOwner(context, using, acme("Other"), Name("Field")))
        assertThrows<IllegalStateException> { elements.filterByNsAndOwner(context, using, acme("Other"), Name("Item")) }
    }

    @Test
    fun `a reference over a type that is not a reference type fails`() {
        // Building the reference and reading g5Type both sit inside the lambda, so a throw from
        // either one passes.
        assertThrows<ClassCastException> { Ref(NumberG5Type).g5Type }
    }
}
