/*
 * Records each step of a send as it happens. logSending, logSendingBatch and logRecipient each
 * build a new record, attach it to its parent and insert it into the app database. The update
 * methods fill in the finish time and failure details and write the record back. Every method sets
 * the fields, tries the database call and reports any exception to CrashReporter instead of
 * throwing. It then logs the record's text and returns the same object. A failed write therefore
 * leaves the in-memory record changed but unsaved.
 */
package app.sendlog;

import com.teldabex.sqedit.MyApplication;

import app.analytics2.CrashReporter;
import app.common.Logger2;

public class SendingLogger {

  public static Sending logSending(long postId, long scheduleTime, long startTime, int sendingSource, boolean singleModeEnabled) {

    Sending sending = new Sending();
    sending.setPostId(postId);
    sending.setScheduleTime(scheduleTime);
    sending.setStartTime(startTime);
    sending.setSendingSource(sendingSource);
    sending.setSingleModeEnabled(singleModeEnabled);

    try {
      MyApplication.getInstance().getDatabase().insertSending(sending);
    } catch (Exception e) {
      CrashReporter.logException(e);
    }

    Logger2.log("AutoLogger", sending.toString());

    return sending;
  }

  public static SendingBatch logSendingBatch(Sending sending, long startTime, int totalRecipientsCount) {

    // The batch takes the Sending's id as it stands at this call.
    SendingBatch sendingBatch = new SendingBatch(sending);
    sendingBatch.setStartTime(startTime);
    sendingBatch.setTotalRecipientsCount(totalRecipientsCount);
    // The batch is attached to its parent before the insert, so it stays in the Sending's list
    // even if the database write fails.
    sending.addBatch(sendingBatch);

    try {
      MyApplication.getInstance().getDatabase().insertSendingBatch(sendingBatch);
    } catch (Exception e) {
      CrashReporter.logException(e);
    }

    Logger2.log("AutoLogger", sendingBatch.toString());

    return sendingBatch;
  }

  public static SendingRecipient logRecipient(SendingBatch sendingBatch, long startTime, String sendingContact, String recipientName) {

    SendingRecipient batchRecipient = new SendingRecipient(sendingBatch);
    batchRecipient.setStartTime(startTime);
    batchRecipient.setContact(sendingContact);
    batchRecipient.setRecipientName(recipientName);
    sendingBatch.addRecipient(batchRecipient);

    try {
      MyApplication.getInstance().getDatabase().insertRecipient(batchRecipient);
    } catch (Exception e) {
      CrashReporter.logException(e);
    }

    Logger2.log("AutoLogger", batchRecipient.toString());

    return batchRecipient;
  }

  public static SendingRecipient updateRecipient(SendingRecipient batchRecipient, long finishTime, boolean failed, int failure, String failureDescription) {

    batchRecipient.setFinishTime(finishTime);
    batchRecipient.setFailed(failed);
    batchRecipient.setFailure(failure);
    batchRecipient.setFailureDescription(failureDescription);

    try {
      MyApplication.getInstance().getDatabase().updateRecipient(batchRecipient);
    } catch (Exception e) {
      CrashReporter.logException(e);
    }

    Logger2.log("AutoLogger", batchRecipient.toString());

    return batchRecipient;
  }

  /**
   * forceStopped and failed are stored exactly as given; nothing here derives failed from
   * hasFailure.
   */
  public static Sending updateSending(Sending sending, long finishTime, boolean forceStopped, boolean failed, int failure, String failureDescription) {

    sending.setFinishTime(finishTime);
    sending.setForceStopped(forceStopped);
    sending.setFailed(failed);
    sending.setFailure(failure);
    sending.setFailureDescription(failureDescription);

    try {
      MyApplication.getInstance().getDatabase().updateSending(sending);
    } catch (Exception e) {
      CrashReporter.logException(e);
    }

    Logger2.log("AutoLogger", sending.toString());

    return sending;
  }

  public static SendingBatch updateSendingBatch(SendingBatch sendingBatch, long finishTime, int totalRecipientsFound, boolean failed, int failure, String failureDescription) {

    sendingBatch.setFinishTime(finishTime);
    sendingBatch.setTotalRecipientsFound(totalRecipientsFound);
    sendingBatch.setFailed(failed);
    sendingBatch.setFailure(failure);
    sendingBatch.setFailureDescription(failureDescription);

    try {
      MyApplication.getInstance().getDatabase().updateSendingBatch(sendingBatch);
    } catch (Exception e) {
      CrashReporter.logException(e);
    }

    Logger2.log("AutoLogger", sendingBatch.toString());

    return sendingBatch;
  }

  /**
   * Writes only recipients whose finishTime is still 0. A recipient that already has a finish time
   * is returned untouched, with no database write and no log. Example: a first call with
   * finishTime 5000 saves that value, and a second call with 9000 changes nothing.
   */
  public static SendingRecipient updateRecipientIfNew(SendingRecipient sendingRecipient, long finishTime, boolean failed, int failure, String failureDescription) {

    if (sendingRecipient.getFinishTime() == 0) updateRecipient(sendingRecipient, finishTime, failed, failure, failureDescription);

    return sendingRecipient;
  }

}
