// Stand-in for the localization factory (see README).
package com.e1c.g5.i18n

import java.lang.reflect.Proxy
import java.text.MessageFormat

object LocalizableFactory {

    /**
     * An instance of [type] whose every method returns its [RuString] text formatted with the
     * method's arguments.
     */
    @JvmStatic
    fun <T> create(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
        MessageFormat.format(method.getAnnotation(RuString::class.java).value, *(args ?: emptyArray()))
    })
}
