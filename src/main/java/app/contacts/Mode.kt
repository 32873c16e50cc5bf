/*
 * Two fixed choices, Automatic or Manual, as singletons of a sealed type.
 */
package app.contacts

sealed class Mode {
    object Automatic : Mode()
    object Manual : Mode()
}
