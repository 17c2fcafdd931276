/*
 * Converts between LongName and the runtime QName and QNames types, and builds LongNames in the
 * standard or system namespace. Every builder ends in the string-based fromParts, after turning
 * its namespace into a string.
 */
@file:JvmName("LongNameUtilKt")

package com.e1c.g5.datalayer.types.misc

import com.e1c.g5.datalayer.misc.LongName
import com.e1c.g5rt.types.utils.Namespace
import com.e1c.g5rt.types.utils.NamespaceUtils
import com.e1c.g5rt.types.utils.QName
import com.e1c.g5rt.types.utils.QNames
import com.e1c.g5rt.utils.common.LangAlias

/**
 * The QName is built from the LongName's namespace and its namePlain.
 */
fun LongName.getQName(): QName =
    QName(namespace, namePlain)

fun LongName.Companion.fromQName(data: QName): LongName =
    fromParts(data.namespace.asString(), data.name)

/**
 * Only the default-language form of the QNames is read; names in other languages do not reach the
 * result.
 */
fun LongName.Companion.fromQNames(data: QNames): LongName =
    fromParts(data.inDefault().namespace.asString(), data.inDefault().name)

fun LongName.Companion.fromParts(namespace: Namespace, name: String): LongName =
    fromParts(namespace.asString(), name)

/**
 * The standard namespace term is rendered in the given language, and the English and Russian
 * variants below differ only in the alias they pass here.
 */
fun LongName.Companion.stdName(langAlias: LangAlias, name: String): LongName =
    fromParts(NamespaceUtils.STD_NAMESPACE_TERM.inLang(langAlias), name)

fun LongName.Companion.stdEnName(name: String): LongName =
    stdName(LangAlias.English, name)

fun LongName.Companion.stdRuName(name: String): LongName =
    stdName(LangAlias.Russian, name)

fun LongName.Companion.sysName(langAlias: LangAlias, name: String): LongName =
    fromParts(NamespaceUtils.SYS_NAMESPACE_TERM.inLang(langAlias), name)

fun LongName.Companion.sysEnName(name: String): LongName =
    sysName(LangAlias.English, name)

fun LongName.Companion.sysRuName(name: String): LongName =
    sysName(LangAlias.Russian, name)
