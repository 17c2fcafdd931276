/**
 * Stand-in for the annotations module that no registry serves: nothing of it is used here, so it is
 * empty.
 */
module com.e1c.annotations {
}
