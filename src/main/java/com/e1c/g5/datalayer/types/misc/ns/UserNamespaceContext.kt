/*
 * Namespace context for user code that hides the system namespace and everything under it, and
 * ranks the standard namespace above all others.
 */
package com.e1c.g5.datalayer.types.misc.ns

import com.e1c.g5rt.types.utils.INamespaceContext
import com.e1c.g5rt.types.utils.Namespace
import com.e1c.g5rt.types.utils.NamespaceTerm
import com.e1c.g5rt.types.utils.NamespaceUtils
import com.e1c.g5rt.types.utils.VisibilityScope

public object UserNamespaceContext: INamespaceContext {
    /**
     * The standard namespace and anything under it get priority 20, all others 0.
     */
    override public fun getPriority(ns: Namespace): Int = if (NamespaceUtils.STD_NAMESPACE.isParentOrEquals(ns)) 20 else 0

    override public fun isNamespaceUsing(namespace: Namespace): Boolean = !NamespaceUtils.SYS_NAMESPACE.isParentOrEquals(namespace)

    override public fun isNamespaceImported(namespace: Namespace): Boolean = !NamespaceUtils.SYS_NAMESPACE.isParentOrEquals(namespace)

    /**
     * A term is hidden if either its English or its Russian form lies in the system namespace. The
     * scope argument is not consulted.
     */
    override public fun isVisible(ns: NamespaceTerm, scope: VisibilityScope): Boolean = !NamespaceUtils.SYS_NAMESPACE.isParentOrEquals(ns.en()) && !NamespaceUtils.SYS_NAMESPACE.isParentOrEquals(ns.ru())
}
