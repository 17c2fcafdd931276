@file:JvmName("TypeKt")

package com.e1c.g5.datalayer.types

import com.e1c.g5.datalayer.misc.LongName
import com.e1c.g5.datalayer.misc.ShortName
import com.e1c.g5.datalayer.types.misc.fromParts
import com.e1c.g5rt.types.IG5Type
import com.e1c.g5rt.types.base.StdBaseNs
import com.e1c.g5rt.types.utils.NamespaceTerm
import com.e1c.g5rt.types.utils.QName
import com.e1c.g5rt.types.utils.QNames
import com.e1c.g5rt.utils.common.LangAlias
import kotlin.jvm.JvmField

/**
 * Exposed as a Java static field so Java callers reach it without the file class accessor.
 */
@JvmField
val STD_DATABASE: NamespaceTerm = StdBaseNs.STD_DATABASE

/**
 * Long and short forms are built from the same namespace and name; only the target name class
 * differs.
 */
fun QName.asLong(): LongName =
    LongName.fromParts(namespace, name)

fun QName.asShort(): ShortName =
    ShortName.fromParts(namespace, name)

/**
 * Namespace and name come from the same language alias, so the result never mixes languages.
 */
fun QNames.asShort(langAlias: LangAlias): ShortName =
    ShortName.fromParts(getNamespace(langAlias), getName(langAlias))

fun QNames.asLong(langAlias: LangAlias): LongName =
    LongName.fromParts(getNamespace(langAlias), getName(langAlias))

/**
 * Reads the names from the type's spec, in the given language.
 */
fun IG5Type.getName(langAlias: LangAlias): LongName =
    LongName.fromParts(spec.qNames.getNamespace(langAlias), spec.qNames.getName(langAlias))

/**
 * Get English name of the type
 * @return type name of the type (to master English name)
 */
fun IG5Type.getName(): LongName = getName(LangAlias.English)

/**
 * Get Russian name of the type
 * @return type name of the type (to master Russian name)
 */
fun IG5Type.getNameRu(): LongName = getName(LangAlias.Russian)
