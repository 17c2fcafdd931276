/*
 * Namespace context for system code: every namespace is used, imported and visible in every scope.
 * All namespaces share priority 0, so this context ranks none above another.
 */
package com.e1c.g5.datalayer.types.misc.ns

import com.e1c.g5rt.types.utils.INamespaceContext
import com.e1c.g5rt.types.utils.Namespace
import com.e1c.g5rt.types.utils.NamespaceTerm
import com.e1c.g5rt.types.utils.VisibilityScope

public object SystemNamespaceContext: INamespaceContext {
    override public fun getPriority(ns: Namespace): Int = 0

    override public fun isNamespaceUsing(namespace: Namespace): Boolean = true

    override public fun isNamespaceImported(namespace: Namespace): Boolean = true

    override public fun isVisible(ns: NamespaceTerm, scope: VisibilityScope): Boolean = true
}
