@file:JvmName("PresentationUtils")

package com.e1c.g5.datalayer.types.misc

import com.e1c.g5.datalayer.internal.types.misc.messages
import com.e1c.g5.datalayer.types.G5Reference
import com.e1c.g5.datalayer.types.IReferenceType
import com.e1c.g5rt.utils.common.LangAlias

/**
 * Returns a presentation of [reference] unresolvable.
 * In engineer mode the presentation contains signature of G5Reference type.
 * In end-user mode the presentation is simple.
 * @param langAlias language alias to present reference
 * @param supportEngineerMode if `true` - adds type signature to presentation
 * @param reference an instance of G5Reference to present
 */
fun getUnresolvableReferencePresentation(
    langAlias: LangAlias,
    supportEngineerMode: Boolean,
    reference: G5Reference,
): String = getUnresolvableReferencePresentation(langAlias, supportEngineerMode, reference.g5Type)

/**
 * Returns a presentation of [type] unresolvable.
 * In engineer mode the presentation contains [type] signature of reference type.
 * In end-user mode the presentation is simple.
 * @param langAlias language alias to present [type]
 * @param supportEngineerMode if `true` - adds [type] signature to presentation
 * @param type an instance of IReferenceType to present
 */
fun getUnresolvableReferencePresentation(
    langAlias: LangAlias,
    supportEngineerMode: Boolean,
    type: IReferenceType,
): String = if (supportEngineerMode) {
    // Support-engineer message includes the reference type signature in the requested language.
    messages.object_not_found_for_support_engineer(type.getSignature(langAlias))
} else {
    // The end-user message carries no type details and ignores langAlias.
    messages.object_not_found_for_end_user()
}
