/*
 * Declares localizable messages for an object that was not found: one variant takes a type name,
 * the other takes no arguments.
 */
package com.e1c.g5.datalayer.internal.types.misc

import com.e1c.g5.i18n.Localizable
import com.e1c.g5.i18n.RuString

@Localizable
interface IMessageList {

    @RuString("<Объект не найден: {0}>")
    fun object_not_found_for_support_engineer(typeName: String): String

    @RuString("<Объект не найден>")
    fun object_not_found_for_end_user(): String
}
