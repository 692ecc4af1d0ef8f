// Stand-in for the Mux Data SDK's video metadata, written for this project (stubs/mux).
package com.mux.stats.sdk.core.model;

public class CustomerVideoData {
    private String mVideoCdn;
    private String mVideoTitle;
    private String mVideoSeries;
    private String mVideoSourceUrl;
    private String mVideoStreamType;
    private Long mVideoDuration;
    private String mVideoId;
    private Boolean mVideoIsLive;
    private String mVideoContentType;

    public String getVideoCdn() { return mVideoCdn; }
    public void setVideoCdn(String videoCdn) { mVideoCdn = videoCdn; }
    public String getVideoTitle() { return mVideoTitle; }
    public void setVideoTitle(String videoTitle) { mVideoTitle = videoTitle; }
    public String getVideoSeries() { return mVideoSeries; }
    public void setVideoSeries(String videoSeries) { mVideoSeries = videoSeries; }
    public String getVideoSourceUrl() { return mVideoSourceUrl; }
    public void setVideoSourceUrl(String videoSourceUrl) { mVideoSourceUrl = videoSourceUrl; }
    public String getVideoStreamType() { return mVideoStreamType; }
    public void setVideoStreamType(String videoStreamType) { mVideoStreamType = videoStreamType; }
    public Long getVideoDuration() { return mVideoDuration; }
    public void setVideoDuration(Long videoDuration) { mVideoDuration = videoDuration; }
    public String getVideoId() { return mVideoId; }
    public void setVideoId(String videoId) { mVideoId = videoId; }
    public Boolean getVideoIsLive() { return mVideoIsLive; }
    public void setVideoIsLive(Boolean videoIsLive) { mVideoIsLive = videoIsLive; }
    public String getVideoContentType() { return mVideoContentType; }
    public void setVideoContentType(String videoContentType) { mVideoContentType = videoContentType; }

    @Override
    public String toString() {
        return "video{id=" + mVideoId + ", title=" + mVideoTitle + ", series=" + mVideoSeries + ", cdn=" + mVideoCdn
                + ", url=" + mVideoSourceUrl + ", type=" + mVideoStreamType + ", duration=" + mVideoDuration
                + ", live=" + mVideoIsLive + ", content=" + mVideoContentType + "}";
    }
}
