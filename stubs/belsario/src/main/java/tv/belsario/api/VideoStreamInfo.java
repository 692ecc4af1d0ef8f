// Stand-in for the Belsario casting SDK's stream description, written for this project (stubs/belsario).
package tv.belsario.api;

import org.json.JSONObject;

public class VideoStreamInfo {
    private String mGuid;
    private String mVideoUrl;
    private JSONObject mCustomStreamInfo;

    public void setGUID(String guid) { mGuid = guid; }
    public void setVideoURL(String videoUrl) { mVideoUrl = videoUrl; }
    public void setCustomStreamInfo(JSONObject customStreamInfo) { mCustomStreamInfo = customStreamInfo; }

    @Override
    public String toString() {
        return "VideoStreamInfo{guid=" + mGuid + ", url=" + mVideoUrl + ", custom=" + mCustomStreamInfo + "}";
    }
}
