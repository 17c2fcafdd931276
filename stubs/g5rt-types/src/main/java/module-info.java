/**
 * Stand-in for the runtime's type module (see README). Guava and ThreeTen Backport are read through
 * it by its users.
 */
module com.e1c.g5rt.types {
    requires transitive kotlin.stdlib;
    requires transitive com.e1c.g5rt.utils.common;
    requires transitive com.google.common;
    requires transitive org.threeten.bp;

    exports com.e1c.g5rt.types;
    exports com.e1c.g5rt.types.base;
    exports com.e1c.g5rt.types.struct;
    exports com.e1c.g5rt.types.struct.layout;
    exports com.e1c.g5rt.types.utils;
    exports com.e1c.g5rt.types.vals;
}
