// Stand-in for the runtime's name lookup (see README).
package com.e1c.g5rt.types.utils

import com.e1c.g5rt.types.utils.INamespaceContext.NsAvailability
import com.e1c.g5rt.utils.common.LangAlias

/**
 * What a lookup sees: which namespaces are used or imported, which are visible, and their priority.
 */
interface INamespaceContext {
    fun getPriority(ns: Namespace): Int

    fun isNamespaceUsing(namespace: Namespace): Boolean

    fun isNamespaceImported(namespace: Namespace): Boolean

    fun isVisible(ns: NamespaceTerm, scope: VisibilityScope): Boolean

    /**
     * Whether a name is found through the namespaces in use or through the imported ones.
     */
    enum class NsAvailability {
        USING,
        IMPORTED
    }
}

object NameLookup {
    /**
     * The elements whose namespace [context] makes available and visible, those of higher priority
     * first.
     */
    @JvmStatic
    fun <T> filter(elements: List<T>, availability: NsAvailability, context: INamespaceContext): List<T>
            where T : IQNamed, T : IHaveVisibilityScope = elements.filter {
        val namespace = it.qNames.getNamespace(LangAlias.DEFAULT)
        val available = when (availability) {
            NsAvailability.USING -> context.isNamespaceUsing(namespace)
            NsAvailability.IMPORTED -> context.isNamespaceImported(namespace)
        }
        available && context.isVisible(it.qNames.namespaceTerm, it.visibilityScope)
    }.sortedByDescending { context.getPriority(it.qNames.getNamespace(LangAlias.DEFAULT)) }
}
