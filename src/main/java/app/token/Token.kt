/*
 * Three singleton edit kinds, each printed by toString as a one-letter code.
 */
package app.token

sealed class Token {
  object InsertToken : Token()
  object EditToken : Token()
  object DeleteToken : Token()

  override fun toString(): String {
    return when (this) {
      is InsertToken -> "I"
      is EditToken -> "E"
      is DeleteToken -> "D"
    }
  }
}
