// Stand-in for the Belsario casting SDK's video metadata, written for this project (stubs/belsario).
package tv.belsario.api;

import org.json.JSONObject;

public class VideoMetadata {
    private String mGuid;
    private String mTitle;
    private String mSubtitle;
    private String mImageUrl;
    private boolean mLive;
    private JSONObject mCustomMetadata;

    public void setGUID(String guid) { mGuid = guid; }
    public void setTitle(String title) { mTitle = title; }
    public void setSubtitle(String subtitle) { mSubtitle = subtitle; }
    public void setImageURL(String imageUrl) { mImageUrl = imageUrl; }
    public void setLive(boolean live) { mLive = live; }
    public void setCustomMetadata(JSONObject customMetadata) { mCustomMetadata = customMetadata; }

    @Override
    public String toString() {
        return "VideoMetadata{guid=" + mGuid + ", title=" + mTitle + ", subtitle=" + mSubtitle + ", image=" + mImageUrl
                + ", live=" + mLive + ", custom=" + mCustomMetadata + "}";
    }
}
