/*
 * Exposes the IMessageList implementation that LocalizableFactory creates as a single top-level
 * value.
 */
@file:JvmName("IMessageListKt")

package com.e1c.g5.datalayer.internal.types.misc

import com.e1c.g5.i18n.LocalizableFactory

val messages: IMessageList = LocalizableFactory.create(IMessageList::class.java)
