// Stand-in for the localization annotations (see README).
package com.e1c.g5.i18n

/**
 * Marks an interface whose methods [LocalizableFactory] implements from their texts.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Localizable

/**
 * The Russian text of a message; `{0}`, `{1}`… are filled from the method's arguments.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class RuString(val value: String)
