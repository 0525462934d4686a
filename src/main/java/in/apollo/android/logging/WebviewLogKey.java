/*
 * Key for webview log entries: a source id, a shophook id and the creation time in milliseconds.
 */
package in.apollo.android.logging;

/**
 * No equals or hashCode is overridden, so two keys match only when they are the same object.
 */
public class WebviewLogKey {
    private String sourceID;
    private String shophookID;
    private long time;

    public WebviewLogKey(String sourceID, String shophookID) {
        this.sourceID = sourceID;
        this.shophookID = shophookID;
        time = System.currentTimeMillis();
    }
    public String getSourceId(){return sourceID;}
    public String getShophookId(){return shophookID;}
}
