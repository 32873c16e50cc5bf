/*
 * Three singleton states, Success, Failure or Pending, under one sealed type.
 */
package app.contacts

sealed class Outcome {
    object Success : Outcome()
    object Failure : Outcome()
    object Pending : Outcome()
}
