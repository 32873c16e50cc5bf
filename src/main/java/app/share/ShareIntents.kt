package app.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import app.analytics2.CrashReporter
import java.io.File

class ShareIntents {

  companion object {

    /**
     * creates a share/send intent for the given file
     */
    fun createShareIntent(context: Context, file: File, appId: String): Intent? {
      // Returns null when no content Uri can be built for the file, so the caller gets no intent.
      val fileUri = createFileUri(context, file, appId)
      return if (fileUri != null) createSendIntent(fileUri) else null
    }

    /**
     * creates a share/send intent
     *
     * @param uri to the file to share
     * @return intent of the share/send
     */
    fun createSendIntent(uri: Uri): Intent {
      val sendIntent = Intent(Intent.ACTION_SEND)
      // Lets the receiving app read the content Uri without holding a permission of its own.
      sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
      sendIntent.type = "message/rfc822"
      sendIntent.putExtra(Intent.EXTRA_STREAM, uri)
      return sendIntent
    }

    /**
     * create a Uri to the file
     *
     * @param context of the app
     * @param file to share
     * @param appId application id the provider authority is built from
     * @return the built Uri
     */
    fun createFileUri(context: Context, file: File, appId: String): Uri? {
      var uri: Uri? = null
      try {
        // Throws if the authority or file path is not configured for FileProvider; the error is
        // logged and null returned.
        uri = FileProvider.getUriForFile(context, appId + ".fileprovider", file)
      } catch (e: Exception) {
        CrashReporter.logException(e)
      }
      return uri
    }
  }
}
