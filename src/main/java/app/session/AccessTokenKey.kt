/*
 * Serves as a key that identifies a token string together with an application id. Equality and
 * hashing use both fields. On serialization, writeReplace substitutes a SerializedKey proxy, and
 * that proxy's readResolve rebuilds the key through the primary constructor. Because of that path,
 * a deserialized key goes through the empty-to-null rule again.
 */
package app.session

import de.a_2
import de.e0_2
import te.m0_2
import java.io.ObjectStreamException
import java.io.Serializable

internal class AccessTokenKey(accessTokenString: String?, val applicationId: String) : Serializable {
    // An empty token is stored as null
    val accessTokenString: String? = if (m0_2.X(accessTokenString)) null else accessTokenString

    /**
     * Builds a key from the a_2 object's v() value, paired with the id returned by e0_2.n().
     */
    constructor(accessToken: a_2) : this(
        accessToken.v(), e0_2.n()
    )

    // Serialized through a proxy object
    @Throws(ObjectStreamException::class)
    private fun writeReplace(): Any {
        return SerializedKey(accessTokenString, applicationId)
    }

    override fun equals(other: Any?): Boolean {
        return if (other !is AccessTokenKey) {
            false
        } else {
            m0_2.e(other.accessTokenString, accessTokenString) && m0_2.e(other.applicationId, applicationId)
        }
    }

    override fun hashCode(): Int {
        // A null token contributes 0, so for a null token the hash is just the applicationId hash.
        return (if (accessTokenString == null) 0 else accessTokenString.hashCode()) xor applicationId.hashCode()
    }

    class SerializedKey(
        private val token: String?,
        private val appId: String
    ) : Serializable {
        @Throws(ObjectStreamException::class)
        private fun readResolve(): Any {
            return AccessTokenKey(token, appId)
        }

        companion object {
            private const val serialVersionUID = -2488473066578201069L
        }
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
