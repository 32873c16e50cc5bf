package app.settings2;

/**
 * A post's update waiting to be sent to the backend (a postUpdate row): its status, repetitions
 * left and next schedule time. Setters store values as given, with no checks.
 */
public class Settings2 {
    private String postStatus;
    /**
     * Boxed Integer and Long let repetitions and scheduleTime be null when unset. The primitive
     * postId starts at 0 instead.
     */
    private Integer repetitions;
    private long postId;
    private Long scheduleTime;
    private boolean synced;
    private boolean success;

    public long getPostId() {
        return postId;
    }

    public String getPostStatus() {
        return postStatus;
    }

    public Integer getRepetitions() {
        return repetitions;
    }

    public Long getScheduleTime() {
        return scheduleTime;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public void setPostStatus(String postStatus) {
        this.postStatus = postStatus;
    }

    public void setRepetitions(Integer repetitions) {
        this.repetitions = repetitions;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public void setScheduleTime(Long scheduleTime) {
        this.scheduleTime = scheduleTime;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
