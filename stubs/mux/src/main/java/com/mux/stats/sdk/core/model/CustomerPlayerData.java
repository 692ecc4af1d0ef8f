// Stand-in for the Mux Data SDK's player metadata, written for this project (stubs/mux).
package com.mux.stats.sdk.core.model;

public class CustomerPlayerData {
    private String mPageType;
    private String mEnvironmentKey;
    private String mViewerUserId;
    private String mPlayerName;
    private String mPlayerVersion;
    private String mSubPropertyId;

    public String getPageType() { return mPageType; }
    public void setPageType(String pageType) { mPageType = pageType; }
    public String getEnvironmentKey() { return mEnvironmentKey; }
    public void setEnvironmentKey(String environmentKey) { mEnvironmentKey = environmentKey; }
    public String getViewerUserId() { return mViewerUserId; }
    public void setViewerUserId(String viewerUserId) { mViewerUserId = viewerUserId; }
    public String getPlayerName() { return mPlayerName; }
    public void setPlayerName(String playerName) { mPlayerName = playerName; }
    public String getPlayerVersion() { return mPlayerVersion; }
    public void setPlayerVersion(String playerVersion) { mPlayerVersion = playerVersion; }
    public String getSubPropertyId() { return mSubPropertyId; }
    public void setSubPropertyId(String subPropertyId) { mSubPropertyId = subPropertyId; }

    @Override
    public String toString() {
        return "player{page=" + mPageType + ", env=" + mEnvironmentKey + ", viewer=" + mViewerUserId + ", name="
                + mPlayerName + " " + mPlayerVersion + ", subProperty=" + mSubPropertyId + "}";
    }
}
