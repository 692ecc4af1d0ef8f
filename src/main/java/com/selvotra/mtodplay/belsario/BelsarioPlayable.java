/*
 * Wraps a casting VideoInfo for Belsario playback and exposes its fields as strings, with fallback
 * text for a missing id, title, subtitle or image. The constructor stores the result of copy,
 * called with each of the given VideoInfo's fields in order. Every getter reads from that stored
 * instance. The resume-on-cast flag is fixed at construction, while the auth token is the only
 * mutable state and callers set it later through setAuthToken.
 */
package com.selvotra.mtodplay.belsario;

import android.text.TextUtils;

import com.selvotra.mtodplay.ui.video.casting.CastingSupport;

public class BelsarioPlayable {

    private final CastingSupport.Companion.VideoInfo videoInfo;
    private final boolean resumeSessionOnCast;
    private String authToken;

    public BelsarioPlayable(CastingSupport.Companion.VideoInfo videoInfo) {
        // The one-argument form sets resumeSessionOnCast to false.
        this(videoInfo, false);
    }

    public BelsarioPlayable(CastingSupport.Companion.VideoInfo videoInfo, boolean resumeSessionOnCast) {
        this.videoInfo = videoInfo.copy(
                videoInfo.getVideoId(),
                videoInfo.getHlsVideoUri(),
                videoInfo.getDashVideoUri(),
                videoInfo.getSquareImageUri(),
                videoInfo.getTallImageUri(),
                videoInfo.getImageUrl(),
                videoInfo.getTitle(),
                videoInfo.getSubtitle(),
                videoInfo.getDuration(),
                videoInfo.isLive(),
                videoInfo.getEpisodeNumber(),
                videoInfo.getNextVideoId(),
                videoInfo.getUpNextCollectionAlias(),
                videoInfo.getSeason(),
                videoInfo.getSeasonId(),
                videoInfo.getSeries(),
                videoInfo.getSeriesId(),
                videoInfo.getAnalyticsId(),
                videoInfo.getAdobeAnalyticsInfo()
        );
        this.resumeSessionOnCast = resumeSessionOnCast;
        // Starts as an empty string rather than null, so getAuthToken returns "" until
        // setAuthToken is called.
        this.authToken = "";
    }

    String getGuid() {

        // TextUtils.isEmpty treats null as empty, so both a null and an empty id give "UNKNOWN".
        return !TextUtils.isEmpty(videoInfo.getVideoId()) ? videoInfo.getVideoId() : "UNKNOWN";
    }

    String getTitle() {

        return !TextUtils.isEmpty(videoInfo.getTitle()) ? videoInfo.getTitle() : "UNKNOWN";
    }

    String getSubTitle() {

        // Unlike the id and title, a missing subtitle gives an empty string rather than "UNKNOWN".
        return !TextUtils.isEmpty(videoInfo.getSubtitle()) ? videoInfo.getSubtitle() : "";
    }

    /**
     * The first non-empty value among image URL, square URI and tall URI wins. For example, a null
     * image URL, an empty square URI and a tall URI of "t.jpg" give "t.jpg". If all three are
     * missing, the result is "UNKNOWN".
     */
    String getImageUrl() {

        // first get image URL
        String imageUrl = (videoInfo.getImageUrl() != null && !TextUtils.isEmpty(videoInfo.getImageUrl().toString())) ? videoInfo.getImageUrl().toString() : "";

        // If missing, get square image URL
        if (TextUtils.isEmpty(imageUrl) && videoInfo.getSquareImageUri() != null && !TextUtils.isEmpty(videoInfo.getSquareImageUri().toString())) {

            imageUrl = videoInfo.getSquareImageUri().toString();
        }

        // If missing, get tall image URL
        if (TextUtils.isEmpty(imageUrl) && videoInfo.getTallImageUri() != null &&  !TextUtils.isEmpty(videoInfo.getTallImageUri().toString())) {

            imageUrl = videoInfo.getTallImageUri().toString();
        }

        return TextUtils.isEmpty(imageUrl) ? "UNKNOWN" : imageUrl;
    }

    /**
     * @return whether the video is a live stream
     */
    boolean isLive() {

        return videoInfo.isLive();
    }

    String getHlsStreamUrl() {

        // Requires a non-null HLS URI, because toString is called on it directly.
        return videoInfo.getHlsVideoUri().toString();
    }

    public String getDashStreamUrl() {

        return videoInfo.getDashVideoUri().toString();
    }

    public boolean isResumingSessionOnCast() {
        return resumeSessionOnCast;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(final String authToken) {
        this.authToken = authToken;
    }

    @Override
    public String toString() {
        // This calls both stream getters, so the HLS and DASH URIs must both be non-null here.
        return '\n' + "GUID              : " + getGuid() +
                '\n' + "Title             : " + getTitle() +
                '\n' + "SubTitle          : " + getSubTitle() +
                '\n' + "Image URL         : " + getImageUrl() +
                '\n' + "HLS stream URL    : " + getHlsStreamUrl() +
                '\n' + "DASH stream URL   : " + getDashStreamUrl();
    }

    CastingSupport.Companion.VideoInfo getVideoInfo() {
        return videoInfo;
    }
}
