/*
 * Builds localized type names for data-layer reference types by appending a fixed suffix to an
 * object name, using the Russian suffix only for LangAlias.Russian and English otherwise.
 */
package com.e1c.g5.datalayer.types;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.struct.IG5StructuralType;
import com.e1c.g5rt.utils.common.LangAlias;

public interface IReferenceType extends IG5Type, IG5StructuralType {
    String REFERENCE_TYPE_SUFFIX_EN = ".Reference";
    String REFERENCE_TYPE_SUFFIX_RU = ".Ссылка";

    String RECORD_KEY_TYPE_SUFFIX_EN = ".RecordKey";
    String RECORD_KEY_TYPE_SUFFIX_RU = ".КлючЗаписи";

    static String createObjectReferenceTypeName(String objectName, LangAlias lang)
    {
        // The check is by identity, so any other value, including null, gives English; for example
        // "Catalog" gives "Catalog.Reference".
        return (lang == LangAlias.Russian) ?
            objectName + REFERENCE_TYPE_SUFFIX_RU :
            objectName + REFERENCE_TYPE_SUFFIX_EN;
    }

    static String createNonObjectReferenceTypeName(String objectName, LangAlias lang)
    {
        return (lang == LangAlias.Russian) ?
            objectName + RECORD_KEY_TYPE_SUFFIX_RU :
            objectName + RECORD_KEY_TYPE_SUFFIX_EN;
    }
}
