/**
 * Stand-in for the localization module (see README).
 */
module com.e1c.g5i18n {
    requires transitive kotlin.stdlib;

    exports com.e1c.g5.i18n;
}
