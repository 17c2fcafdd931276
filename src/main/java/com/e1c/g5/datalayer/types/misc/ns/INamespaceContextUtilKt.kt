/*
 * Filters named items by namespace availability through NameLookup, and can further narrow the
 * result by owner. Both filterByNs variants copy the input into a list first, so a sequence is
 * fully evaluated before filtering. filterByNsAndOwner applies filterByNs first and only then
 * looks at owners.
 */
@file:JvmName("INamespaceContextUtilKt")

package com.e1c.g5.datalayer.types.misc.ns

import com.e1c.g5.datalayer.misc.ILongNamed
import com.e1c.g5rt.types.utils.IHaveVisibilityScope
import com.e1c.g5rt.types.utils.INamespaceContext
import com.e1c.g5rt.types.utils.INamespaceContext.NsAvailability
import com.e1c.g5rt.types.utils.IQNamed
import com.e1c.g5rt.types.utils.Name
import com.e1c.g5rt.types.utils.NameLookup
import com.e1c.g5rt.types.utils.QName
import com.e1c.g5rt.types.utils.QNames

public fun <T> Collection<T>.filterByNs(context: INamespaceContext, availability: NsAvailability): List<T>
        where T: IQNamed, T: IHaveVisibilityScope {
    return NameLookup.filter(this.toList(), availability, context)
}

/**
 * The sequence is consumed completely here, and the returned sequence only wraps the filtered
 * list.
 */
public fun <T> Sequence<T>.filterByNs(context: INamespaceContext, availability: NsAvailability): Sequence<T>
        where T: IQNamed, T: IHaveVisibilityScope = NameLookup.filter(this.toList(), availability, context).asSequence()

public fun <T> Collection<T>.filterByNsAndOwner(
    context: INamespaceContext,
    availability: NsAvailability,
    ownerName: QNames?,
    searchName: Name,
): List<T> where T: ILongNamed, T: IHaveVisibilityScope {
    val nsOnlyResult = this.filterByNs(context, availability)
    // Owner narrowing applies only when an owner is given and the search name is not already a
    // QName. Otherwise the namespace result is returned as is.
    if (ownerName == null || searchName is QName) {
        return nsOnlyResult
    }
    // If any owned item lacks the search name among its qualified names, unowned items are
    // dropped, and every remaining item must have exactly the given owner or check throws
    // IllegalStateException. Example: A (owner X, lacks the name) and B (no owner) with ownerName
    // X give [A].
    return if (nsOnlyResult.any{ it.ownerName != null && !it.qNames.hasName(searchName) }) {
        nsOnlyResult.filter{ it.ownerName != null }.onEach{ check(it.ownerName == ownerName) {
            "Expected in $it ownerName to be $ownerName but got ${it.ownerName}"
        }}
    } else {
        nsOnlyResult
    }
}
