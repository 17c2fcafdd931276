/**
 * Declares the module and exports its four type packages; the transitive requires mean that
 * modules reading this one also read the annotations, type and common utility modules.
 */
@SuppressWarnings("module")
module datalayer.types {
    requires kotlin.stdlib;
    requires com.e1c.g5i18n;

    requires transitive com.e1c.annotations;
    requires transitive com.e1c.g5rt.types;
    requires transitive com.e1c.g5rt.utils.common;

    requires datalayer.misc;

    exports com.e1c.g5.datalayer.types;
    exports com.e1c.g5.datalayer.types.misc;
    exports com.e1c.g5.datalayer.types.misc.metadata;
    exports com.e1c.g5.datalayer.types.misc.ns;
}
