/*
 * Converts between ShortName and the runtime's qualified-name types, and builds ShortNames in the
 * standard or system namespace for a given language. Every builder ends in the companion's
 * fromParts with a string namespace, so a QName or Namespace is first flattened with asString().
 * The English and Russian helpers only fix the language alias and delegate to stdName or sysName.
 */
@file:JvmName("ShortNameUtilKt")

package com.e1c.g5.datalayer.types.misc

import com.e1c.g5.datalayer.misc.ShortName
import com.e1c.g5rt.types.utils.Namespace
import com.e1c.g5rt.types.utils.NamespaceUtils
import com.e1c.g5rt.types.utils.QName
import com.e1c.g5rt.types.utils.QNames
import com.e1c.g5rt.utils.common.LangAlias

/**
 * The namespace and plain name go into the QName unchanged, and each read allocates a new QName.
 */
public val ShortName.qName: QName get() = QName(namespace, namePlain)

public fun ShortName.Companion.fromQName(data: QName): ShortName = fromParts(data.namespace.asString(), data.name)

/**
 * Only the default-language entry of the QNames is used. inDefault() is called twice, once for the
 * namespace and once for the name.
 */
public fun ShortName.Companion.fromQNames(data: QNames): ShortName =
        fromParts(data.inDefault().namespace.asString(), data.inDefault().name)

public fun ShortName.Companion.fromParts(namespace: Namespace, name: String): ShortName =
        fromParts(namespace.asString(), name)

/**
 * The standard namespace term is rendered in the requested language before it is combined with the
 * name.
 */
public fun ShortName.Companion.stdName(langAlias: LangAlias, name: String): ShortName =
        fromParts(NamespaceUtils.STD_NAMESPACE_TERM.inLang(langAlias), name)

public fun ShortName.Companion.stdEnName(name: String): ShortName = stdName(LangAlias.English, name)

public fun ShortName.Companion.stdRuName(name: String): ShortName = stdName(LangAlias.Russian, name)

public fun ShortName.Companion.sysName(langAlias: LangAlias, name: String): ShortName =
        fromParts(NamespaceUtils.SYS_NAMESPACE_TERM.inLang(langAlias), name)

public fun ShortName.Companion.sysEnName(name: String): ShortName = sysName(LangAlias.English, name)

public fun ShortName.Companion.sysRuName(name: String): ShortName = sysName(LangAlias.Russian, name)
