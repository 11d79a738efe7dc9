package unnamed;

/**
 * One element waiting to be reported as seen: adapters hand it to a ResultCallback together with
 * its view, and the screen sends it as an Analytics.ImpressionEvent once the view is visible.
 */
public class ExposureEvent {
    private final String pos;
    private final String ele;
    private String packageName;
    private String appName;
    private String topicName;

    public ExposureEvent(String pos, String ele, String packageName, String appName) {
        this.pos = pos;
        this.ele = ele;
        this.packageName = packageName;
        this.appName = appName;
    }

    /**
     * A topic's exposure: it carries the topic name instead of a package and app name.
     */
    public ExposureEvent(String pos, String ele, String topicName) {
        this.pos = pos;
        this.ele = ele;
        this.topicName = topicName;
    }

    public String getPos() {
        return pos;
    }

    public String getEle() {
        return ele;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getTopicName() {
        return topicName;
    }
}
