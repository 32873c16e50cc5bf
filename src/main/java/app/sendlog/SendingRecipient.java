/*
 * Leaf of the send log: one contact within a SendingBatch, with the recipient's name, start and
 * finish times, and failure details. It serves as an expandable list child and as a Parcelable.
 * SendingLogger sets the start fields when the recipient is created and the finish and failure
 * fields when it is updated. A finishTime of 0 is how updateRecipientIfNew recognizes an entry
 * that is still open.
 */
package app.sendlog;

import android.os.Parcel;
import android.os.Parcelable;

import com.teldabex.sqedit.libs.design.ExpandableList;

public class SendingRecipient implements Parcelable, ExpandableList.Child {

  private long id;
  private long batchId;
  private String contact;
  private String recipientName;
  private long startTime;
  private long finishTime;
  private boolean failed;
  private int failure;
  private String failureDescription;

  //----------------------------------------------------------------------------------------------

  private SendingBatch batch;

  //----------------------------------------------------------------------------------------------

  public SendingRecipient(SendingBatch batch) {
    this.batch = batch;
    // Copies the batch's id now, so later changes to the batch's id are not seen unless setBatchId
    // is called. A null batch fails at getId().
    this.batchId = batch.getId();
  }

  /**
   * Reads in the same order that writeToParcel writes. The batch reference is not in the parcel,
   * so it stays null on this path.
   */
  protected SendingRecipient(Parcel in) {
    id = in.readLong();
    batchId = in.readLong();
    contact = in.readString();
    recipientName = in.readString();
    startTime = in.readLong();
    finishTime = in.readLong();
    // Any nonzero byte reads back as failed.
    failed = in.readByte() != 0;
    failure = in.readInt();
    failureDescription = in.readString();
  }

  public static final Creator<SendingRecipient> CREATOR = new Creator<SendingRecipient>() {
    @Override
    public SendingRecipient createFromParcel(Parcel in) {
      return new SendingRecipient(in);
    }

    @Override
    public SendingRecipient[] newArray(int size) {
      return new SendingRecipient[size];
    }
  };

  //----------------------------------------------------------------------------------------------

  public void setId(long id) {
    this.id = id;
  }

  public void setRecipientName(String recipientName) {
    this.recipientName = recipientName;
  }

  public void setStartTime(long startTime) {
    this.startTime = startTime;
  }

  //----------------------------------------------------------------------------------------------

  public long getBatchId() {
    return batchId;
  }

  public String getContact() {
    return contact;
  }

  public int getFailure() {
    return failure;
  }

  public String getFailureDescription() {
    return failureDescription;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public long getFinishTime() {
    return finishTime;
  }

  public long getId() {
    return id;
  }

  public String getRecipientName() {
    return recipientName;
  }

  public long getStartTime() {
    return startTime;
  }

  public boolean isFailed() {
    return failed;
  }

  public void setBatchId(long batchId) {
    this.batchId = batchId;
  }

  public void setContact(String contact) {
    this.contact = contact;
  }

  /**
   * Includes the contact and name but leaves out batchId.
   */
  @Override
  public String toString() {
    return "SendingRecipient{" +
        "id=" + id +
        ", contact='" + contact + '\'' +
        ", recipientName='" + recipientName + '\'' +
        ", startTime=" + startTime +
        ", finishTime=" + finishTime +
        ", failed=" + failed +
        ", failure=" + failure +
        ", failureDescription='" + failureDescription + '\'' +
        '}';
  }

  public void setFailed(boolean failed) {
    this.failed = failed;
  }

  public void setFailure(int failure) {
    this.failure = failure;
  }

  /**
   * The field order here is the parcel layout shared with the Parcel constructor. Null strings are
   * written as null and read back as null.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(id);
    dest.writeLong(batchId);
    dest.writeString(contact);
    dest.writeString(recipientName);
    dest.writeLong(startTime);
    dest.writeLong(finishTime);
    dest.writeByte((byte) (failed ? 1 : 0));
    dest.writeInt(failure);
    dest.writeString(failureDescription);
  }

  public void setFailureDescription(String failureDescription) {
    this.failureDescription = failureDescription;
  }

  public void setFinishTime(long finishTime) {
    this.finishTime = finishTime;
  }
}
