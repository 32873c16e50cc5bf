package app.settings2;

/**
 * Plain mutable holder; setters store values as given, with no checks.
 */
public class Settings2 {
    private String title;
    /**
     * Boxed Integer and Long let count and size be null when unset. The primitive timestamp starts
     * at 0 instead.
     */
    private Integer count;
    private long timestamp;
    private Long size;
    private boolean showTrophies;
    private boolean visible;

    public long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public Integer getCount() {
        return count;
    }

    public Long getSize() {
        return size;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setShowTrophies(boolean showTrophies) {
        this.showTrophies = showTrophies;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
