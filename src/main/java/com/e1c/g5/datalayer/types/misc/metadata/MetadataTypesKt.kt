@file:JvmName("MetadataTypesKt")

package com.e1c.g5.datalayer.types.misc.metadata

import com.e1c.g5.datalayer.misc.metadata.MetadataReader
import com.e1c.g5.datalayer.misc.metadata.MetadataWriter
import com.e1c.g5rt.types.IG5Type

/**
 * Reads the value as-is and casts it to IG5Type. Fails if the stored
 * value is null or not an IG5Type.
 */
public fun MetadataReader.getType(): IG5Type = anyAsIs as IG5Type

/**
 * Writes the type as-is.
 */
public fun MetadataWriter.put(data: IG5Type): Boolean = putAnyAsIs(data)
