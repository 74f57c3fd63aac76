// Stand-in for xUtils3 RequestParams (not served): a download URL and where to save it.
package org.xutils.http;

public class RequestParams {
    private final String uri;
    private String saveFilePath;
    /**
     * This stub's download never reads this flag. xUtils uses it to resume a partly saved file.
     */
    private boolean autoResume = true;
    private boolean autoRename;

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public String getSaveFilePath() {
        return saveFilePath;
    }

    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    public boolean isAutoResume() {
        return autoResume;
    }

    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    public boolean isAutoRename() {
        return autoRename;
    }

    public void setAutoRename(boolean autoRename) {
        this.autoRename = autoRename;
    }
}
