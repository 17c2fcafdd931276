/*
 * Exposes the ShortName companion extensions as static methods on one object, so they can be
 * called without going through the ShortName companion. Each method only delegates to the
 * extension of the same name and holds no state.
 */
package com.e1c.g5.datalayer.types.misc

import com.e1c.g5.datalayer.misc.ShortName
import com.e1c.g5rt.types.utils.Namespace
import com.e1c.g5rt.types.utils.QName
import com.e1c.g5rt.types.utils.QNames
import com.e1c.g5rt.utils.common.LangAlias
import kotlin.jvm.JvmStatic

/**
 * Static wrappers around the ShortName companion extensions.
 */
public object ShortNameUtil {
    /**
     * Builds a new QName from the short name's namespace and plain name on each call.
     */
    @JvmStatic
    public fun getQName(name: ShortName): QName = name.qName

    @JvmStatic
    public fun fromQName(data: QName): ShortName = ShortName.fromQName(data)

    @JvmStatic
    public fun fromQNames(data: QNames): ShortName = ShortName.fromQNames(data)

    @JvmStatic
    public fun fromParts(namespace: Namespace, name: String): ShortName = ShortName.fromParts(namespace, name)

    /**
     * The std and sys builders differ only in which namespace term they localize. The En and Ru
     * forms fix the language alias.
     */
    @JvmStatic
    public fun stdName(langAlias: LangAlias, name: String): ShortName = ShortName.stdName(langAlias, name)

    @JvmStatic
    public fun stdEnName(name: String): ShortName = ShortName.stdEnName(name)

    @JvmStatic
    public fun stdRuName(name: String): ShortName = ShortName.stdRuName(name)

    @JvmStatic
    public fun sysName(langAlias: LangAlias, name: String): ShortName = ShortName.sysName(langAlias, name)

    @JvmStatic
    public fun sysEnName(name: String): ShortName = ShortName.sysEnName(name)

    @JvmStatic
    public fun sysRuName(name: String): ShortName = ShortName.sysRuName(name)
}
