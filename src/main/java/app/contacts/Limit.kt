/*
 * Either no limit at all, or a Custom limit carrying its Int value.
 */
package app.contacts

sealed class Limit {
    object Unlimited : Limit()
    data class Custom(val limit: Int) : Limit()
}
