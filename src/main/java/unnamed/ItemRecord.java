/*
 * Holds a record's owning DownloadStatus, its start and end values, and two strings, label and
 * name, through plain fields with getters and setters.
 */
package unnamed;

public class ItemRecord {
    public DownloadStatus owner;
    public long start;
    public long end;
    public String label;
    public String name;

    public DownloadStatus getOwner() {
        return this.owner;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String str) {
        this.name = str;
    }

    /**
     * Setters store values as given; nothing checks that start is not after end.
     */
    public void setEnd(long j) {
        this.end = j;
    }

    public void setStart(long j) {
        this.start = j;
    }

    public void setOwner(DownloadStatus downloadStatus) {
        this.owner = downloadStatus;
    }

    public void setLabel(String str) {
        this.label = str;
    }

    public long getStart() {
        return this.start;
    }

    public long getEnd() {
        return this.end;
    }

    public String getLabel() {
        return this.label;
    }
}
