/**
 * Stand-in for the data layer's misc module (see README).
 */
module datalayer.misc {
    requires transitive com.e1c.g5rt.types;

    exports com.e1c.g5.datalayer.misc;
    exports com.e1c.g5.datalayer.misc.metadata;
}
