/*
 * Middle level of the send log: a batch belongs to one Sending and holds the SendingRecipient
 * entries sent within it. It also keeps timing, the expected and found recipient counts, and
 * failure details. It doubles as an expandable list group whose children are its recipients. Ids
 * link the levels: sendingId is taken from the parent when the batch is created, and each
 * recipient copies this batch's id in the same way.
 */
package app.sendlog;

import android.os.Parcel;
import android.os.Parcelable;

import com.teldabex.sqedit.libs.design.ExpandableList;

import java.util.ArrayList;
import java.util.List;

public class SendingBatch implements Parcelable, ExpandableList.Group<SendingRecipient> {

  private long id;
  private long sendingId;
  private long startTime;
  private long finishTime;
  private int totalRecipientsCount;
  private int totalRecipientsFound;
  private boolean failed;
  private int failure;
  private String failureDescription;

  //----------------------------------------------------------------------------------------------

  private ArrayList<SendingRecipient> recipients = new ArrayList<>();

  /**
   * This in-memory parent link is not written to the parcel. A batch rebuilt by the Parcel
   * constructor leaves it null, while sendingId still carries the parent's id.
   */
  private Sending sending;

  //----------------------------------------------------------------------------------------------

  public SendingBatch(Sending sending) {
    this.sending = sending;
    // Copies the parent's id as it stands at this moment. A later setId on the Sending is not seen
    // here, so setSendingId is the way to relink. A null sending fails at getId().
    this.sendingId = sending.getId();
  }


  /**
   * Mirrors writeToParcel field for field, so the two methods must change together.
   */
  protected SendingBatch(Parcel in) {

    id = in.readLong();
    sendingId = in.readLong();
    startTime = in.readLong();
    finishTime = in.readLong();
    totalRecipientsCount = in.readInt();
    totalRecipientsFound = in.readInt();
    failed = in.readByte() != 0;
    failure = in.readInt();
    failureDescription = in.readString();

    // Rebuilds the recipients through SendingRecipient.CREATOR, and they come back without their
    // batch reference.
    recipients = in.createTypedArrayList(SendingRecipient.CREATOR);
  }

  public static final Creator<SendingBatch> CREATOR = new Creator<SendingBatch>() {
    @Override
    public SendingBatch createFromParcel(Parcel in) {
      return new SendingBatch(in);
    }

    @Override
    public SendingBatch[] newArray(int size) {
      return new SendingBatch[size];
    }
  };

  //----------------------------------------------------------------------------------------------

  public void setFailure(int failure) {
    this.failure = failure;
  }

  public void setFailureDescription(String failureDescription) {
    this.failureDescription = failureDescription;
  }

  public void setFinishTime(long finishTime) {
    this.finishTime = finishTime;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setRecipients(ArrayList<SendingRecipient> recipients) {
    this.recipients = recipients;
  }

  public void setSendingId(long sendingId) {
    this.sendingId = sendingId;
  }

  public void setStartTime(long startTime) {
    this.startTime = startTime;
  }

  /**
   * SendingLogger sets this count when the batch is logged and sets the found count when the batch
   * is updated. The two values are stored independently, and nothing here keeps one within the
   * other.
   */
  public void setTotalRecipientsCount(int totalRecipientsCount) {
    this.totalRecipientsCount = totalRecipientsCount;
  }

  public void setTotalRecipientsFound(int totalRecipientsFound) {
    this.totalRecipientsFound = totalRecipientsFound;
  }

  /**
   * Hands the expandable list the live recipient list, so an edit made through either method shows
   * in both.
   */
  @Override
  public List<SendingRecipient> getChildren() {
    return getRecipients();
  }

  //----------------------------------------------------------------------------------------------

  public void addRecipient(SendingRecipient batchRecipient) {
    recipients.add(batchRecipient);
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

  public ArrayList<SendingRecipient> getRecipients() {
    return recipients;
  }

  public String getLabel() {
    return "";
  }

  public long getSendingId() {
    return sendingId;
  }

  public long getStartTime() {
    return startTime;
  }

  public int getTotalRecipientsCount() {
    return totalRecipientsCount;
  }

  @Override
  public String toString() {
    return "SendingBatch{" +
        "id=" + id +
        ", startTime=" + startTime +
        ", finishTime=" + finishTime +
        ", totalRecipientsCount=" + totalRecipientsCount +
        ", totalRecipientsFound=" + totalRecipientsFound +
        ", failed=" + failed +
        ", failure=" + failure +
        ", failureDescription='" + failureDescription + '\'' +
        '}';
  }

  public int getTotalRecipientsFound() {
    return totalRecipientsFound;
  }

  /**
   * Checks only the recipients, not this batch's own failed flag, and stops at the first failed
   * recipient. An empty list gives false.
   */
  public boolean hasFailedRecipients() {

    for (SendingRecipient sendingRecipient : getRecipients()) {
      if (sendingRecipient.isFailed()) return true;
    }

    return false;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(id);
    dest.writeLong(sendingId);
    dest.writeLong(startTime);
    dest.writeLong(finishTime);
    dest.writeInt(totalRecipientsCount);
    dest.writeInt(totalRecipientsFound);
    dest.writeByte((byte) (failed ? 1 : 0));
    dest.writeInt(failure);
    dest.writeString(failureDescription);
    dest.writeTypedList(recipients);
  }

  public boolean isFailed() {
    return failed;
  }

  public void setFailed(boolean failed) {
    this.failed = failed;
  }
}
