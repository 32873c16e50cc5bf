/*
 * Sends alarm log lines either to the remote file logger or to the local logger, using a default
 * tag when none is given; both shortcut methods log remotely with info shown.
 */
package app.alarm;

import app.common.Logger2;

import app.log.FileLogger;

public class AlarmLogger {

   /**
    * Uses PostAlarmHandler's simple name, not this class's, so untagged messages appear under the
    * handler's tag.
    */
   public static final String TAG = PostAlarmHandler.class.getSimpleName();

   private static String tagOrDefault(String tag) {
      return tag != null ? tag : TAG;
   }

   public static void logMessage(String message) {
      logWithFlags(null, message, true, true);
   }

   public static void logMessageWithTag(String tag, String message) {
      logWithFlags(tag, message, true, true);
   }

   public static void logWithFlags(String tag, String message, boolean remote, boolean showInfoForRemote) {
      String nonNullTag = AlarmLogger.tagOrDefault(tag);
      if (remote) {
         FileLogger.logRemote(nonNullTag, message, showInfoForRemote);
      } else {
         Logger2.log(nonNullTag, message);
      }
   }
}
