/*
 * Zips the files in the fileLogs folder under the configured log directory into one archive on a
 * background worker, then reports the archive, or null on failure, through a callback.
 * compressAsync only queues zipLogs. zipLogs names the archive, deletes any old copy, streams each
 * file into its own entry and then calls the callback. The completed flag stops a second, null
 * callback when a later error reaches the outer catch.
 */
package app.share

import logging.ErrorLogger
import config.LogConfig
import worker.BackgroundWorker
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class LogArchiver {
    private val executor = BackgroundWorker("CompressThread")

    fun compressAsync(config: LogConfig, emailRecipientName: String?, zipCompletion: (zipFile: File?) -> Unit) {
        executor.execute { zipLogs(emailRecipientName, config, zipCompletion) }
    }

    private fun zipLogs(emailRecipientName: String?, config: LogConfig, zipCompletion: (zipFile: File?) -> Unit) {
        var completed = false
        try {
            // For example, "a.b/c" becomes a_b_c.zip, and a null name gives Logs.zip.
            val fileName = emailRecipientName?.replace(".", "_")?.replace("/", "_")
            val logDirectory = File(config.logDir)
            val logDir = File("${logDirectory.absolutePath}/fileLogs")
            val zipFile = File(logDir, (fileName ?: "Logs") + ".zip")
            if (zipFile.exists()) {
                zipFile.delete()
            }

            // The folder is listed before the new archive is opened, so the archive is not zipped
            // into itself. A null list is skipped.
            val logFiles = logDir.listFiles()

            var origin: BufferedInputStream? = null
            var dest: ZipOutputStream? = null
            try {
                val bufferSize = 64 * 1024

                dest = ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFile)))
                val data = ByteArray(bufferSize)

                if (logFiles != null) {
                    for (file in logFiles) {
                        val fi = FileInputStream(file)
                        val input = BufferedInputStream(fi, bufferSize)
                        origin = input

                        val entry = ZipEntry(file.name)
                        dest.putNextEntry(entry)
                        var count: Int
                        // Copies in 64 KB chunks until read returns -1 at the end of the file.
                        while (input.read(data, 0, bufferSize).also { count = it } != -1) {
                            dest.write(data, 0, count)
                        }
                        origin = input
                        origin.close()
                        origin = null
                    }
                }
            } catch (e: Exception) {
                ErrorLogger.log(throwable = e)
                // This is set before the callback, so an exception thrown by the callback cannot
                // trigger a second callback from the outer catch.
                completed = true
                zipCompletion(null)
                return
            } finally {
                // Closes an input left open by a failed copy. Closing the zip stream finishes the
                // archive.
                origin?.close()
                dest?.close()
            }

            completed = true
            zipCompletion(zipFile)
        } catch (e: Exception) {
            ErrorLogger.log(throwable = e)
            if (!completed) {
                zipCompletion(null)
            }
        }
    }
}
