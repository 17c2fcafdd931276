/*
 * Exposes LongName construction and QName conversion to Java as static calls. Each method only
 * forwards to the LongName companion extension of the same name, so the behaviour lives there and
 * this object keeps no state.
 */
package com.e1c.g5.datalayer.types.misc

import com.e1c.g5.datalayer.misc.LongName
import com.e1c.g5rt.types.utils.Namespace
import com.e1c.g5rt.types.utils.QName
import com.e1c.g5rt.types.utils.QNames
import com.e1c.g5rt.utils.common.LangAlias
import kotlin.jvm.JvmStatic

object LongNameUtil {

    /**
     * JvmStatic makes each forwarder a real static method, so Java callers need no INSTANCE
     * reference.
     */
    @JvmStatic
    fun getQName(name: LongName): QName = name.getQName()

    @JvmStatic
    fun fromQName(data: QName): LongName = LongName.fromQName(data)

    @JvmStatic
    fun fromQNames(data: QNames): LongName = LongName.fromQNames(data)

    @JvmStatic
    fun fromParts(namespace: Namespace, name: String): LongName = LongName.fromParts(namespace, name)

    @JvmStatic
    fun stdName(langAlias: LangAlias, name: String): LongName = LongName.stdName(langAlias, name)

    @JvmStatic
    fun stdEnName(name: String): LongName = LongName.stdEnName(name)

    @JvmStatic
    fun stdRuName(name: String): LongName = LongName.stdRuName(name)

    /**
     * The sys variants differ from the std ones only in which namespace term is resolved.
     */
    @JvmStatic
    fun sysName(langAlias: LangAlias, name: String): LongName = LongName.sysName(langAlias, name)

    @JvmStatic
    fun sysEnName(name: String): LongName = LongName.sysEnName(name)

    @JvmStatic
    fun sysRuName(name: String): LongName = LongName.sysRuName(name)
}
