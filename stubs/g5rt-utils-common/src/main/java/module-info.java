/**
 * Stand-in for the runtime's common utilities (see README).
 */
module com.e1c.g5rt.utils.common {
    requires transitive kotlin.stdlib;

    exports com.e1c.g5rt.utils.common;
}
