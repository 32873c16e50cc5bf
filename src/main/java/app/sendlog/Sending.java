/*
 * Top record of a send log: one Sending owns an ordered list of SendingBatch objects, and each
 * batch owns SendingRecipient objects. SendingLogger creates and updates these records. The whole
 * tree travels as a Parcelable, and each level writes its own fields and then its child list. Ids
 * and times are plain longs set by callers. The only value worked out here is the failure rollup
 * in hasFailure.
 */
package app.sendlog;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Sending implements Parcelable {

    private long id;
    private long postId;
    private long scheduleTime;
    private long startTime;
    private long finishTime;
    private int sendingSource;
    private boolean forceStopped;
    private boolean failed;
    private int failure;
    private String failureDescription;
    private boolean singleModeEnabled;

    //---------------------------------------------------------------------------------------------------------

    private ArrayList<SendingBatch> batches = new ArrayList<>();

    //---------------------------------------------------------------------------------------------------------

    public Sending() {
    }


    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field in one method without the other shifts every later read. Any nonzero byte
     * reads back as true.
     */
    protected Sending(Parcel in) {

        id = in.readLong();
        postId = in.readLong();
        scheduleTime = in.readLong();
        startTime = in.readLong();
        finishTime = in.readLong();
        sendingSource = in.readInt();
        forceStopped = in.readByte() != 0;
        failed = in.readByte() != 0;
        failure = in.readInt();
        failureDescription = in.readString();
        singleModeEnabled = in.readByte() != 0;

        // Gives null if the list was written as null, and getBatches later replaces that null with
        // an empty list.
        batches = in.createTypedArrayList(SendingBatch.CREATOR);
    }

    /**
     * Lets Parcel and Intent extras rebuild a Sending. newArray only allocates an empty array of
     * the given length.
     */
    public static final Creator<Sending> CREATOR = new Creator<Sending>() {
        @Override
        public Sending createFromParcel(Parcel in) {
            return new Sending(in);
        }

        @Override
        public Sending[] newArray(int siz) {
            return new Sending[siz];
        }
    };

    //---------------------------------------------------------------------------------------------------------

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public void setFailure(int failure) {
        this.failure = failure;
    }

    public void setFailureDescription(String failureDescription) {
        this.failureDescription = failureDescription;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public void setForceStopped(boolean forceStopped) {
        this.forceStopped = forceStopped;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public void setScheduleTime(long scheduleTime) {
        this.scheduleTime = scheduleTime;
    }

    public void setSendingSource(int sendingSource) {
        this.sendingSource = sendingSource;
    }

    public void setSingleModeEnabled(boolean singleModeEnabled) {
        this.singleModeEnabled = singleModeEnabled;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    //---------------------------------------------------------------------------------------------------------

    public void addBatch(SendingBatch sendingBatch) {
        batches.add(sendingBatch);
    }

    /**
     * Replaces a null list with a new empty one before returning, so hasFailure and other callers
     * can iterate without a null check. The live field is returned, so changes to the list change
     * this Sending.
     */
    public ArrayList<SendingBatch> getBatches() {


        if (batches == null) {
            batches = new ArrayList<>();
        }

        return batches;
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

    public long getPostId() {
        return postId;
    }

    public long getScheduleTime() {
        return scheduleTime;
    }

    public int getSendingSource() {
        return sendingSource;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * True if any batch failed or any recipient in any batch failed; this Sending's own failed flag
     * is not checked. No batches gives false.
     */
    public boolean hasFailure() {

        // Stops at the first failure found, and each batch's own flag is checked before its
        // recipients. Example: batch A is not failed and holds recipients ok then failed, and
        // batch B is failed; the scan returns true at A's second recipient and never reaches B.
        for (SendingBatch sendingBatch : getBatches()) {

            if (sendingBatch.isFailed()) return true;

            for (SendingRecipient batchRecipient : sendingBatch.getRecipients()) {
                if (batchRecipient.isFailed()) return true;
            }
        }

        return false;
    }

    @Override
    public String toString() {
        // singleModeEnabled and batches are not included in this text.
        return "Sending{" +
                "id=" + id +
                ", postId=" + postId +
                ", scheduleTime=" + scheduleTime +
                ", startTime=" + startTime +
                ", finishTime=" + finishTime +
                ", sendingSource=" + sendingSource +
                ", forceStopped=" + forceStopped +
                ", failed=" + failed +
                ", failure=" + failure +
                ", failureDescription='" + failureDescription + '\'' +
                '}';
    }

    public boolean isFailed() {
        return failed;
    }

    public boolean isForceStopped() {
        return forceStopped;
    }

    /**
     * The field order here is the layout read by the Parcel constructor. The batches go last as a
     * typed list, each written by SendingBatch.writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(postId);
        dest.writeLong(scheduleTime);
        dest.writeLong(startTime);
        dest.writeLong(finishTime);
        dest.writeInt(sendingSource);
        dest.writeByte((byte) (forceStopped ? 1 : 0));
        dest.writeByte((byte) (failed ? 1 : 0));
        dest.writeInt(failure);
        dest.writeString(failureDescription);
        dest.writeByte((byte) (singleModeEnabled ? 1 : 0));
        dest.writeTypedList(batches);
    }

    public boolean isSingleModeEnabled() {
        return singleModeEnabled;
    }

    /**
     * Stores the given list itself, not a copy. If null is passed, getBatches creates a fresh
     * empty list on its next call.
     */
    public void setBatches(ArrayList<SendingBatch> batches) {
        this.batches = batches;
    }
}
