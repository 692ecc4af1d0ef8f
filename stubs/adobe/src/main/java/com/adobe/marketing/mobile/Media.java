// Stand-in for the Adobe Experience Platform Mobile SDK's media part, written for this project (stubs/adobe):
// it makes media and QoE objects (plain maps) and trackers that keep the session state they are told (session
// running or not, playing, paused, buffering, seeking, complete, playhead, QoE, last error). Nothing is sent: each
// call a session takes is logged (tag AdobeMedia), as the SDK would send it.
package com.adobe.marketing.mobile;

import java.util.HashMap;
import java.util.Map;

public class Media {
    public enum MediaType {
        Video, Audio
    }

    public enum Event {
        BufferStart, BufferComplete, SeekStart, SeekComplete
    }

    public static void createTracker(AdobeCallback<MediaTracker> callback) {
        callback.call(new SessionTracker());
    }

    public static HashMap<String, Object> createMediaObject(String name, String mediaId, long length, String streamType, MediaType mediaType) {
        HashMap<String, Object> media = new HashMap<>();
        media.put("media.name", name);
        media.put("media.id", mediaId);
        media.put("media.length", length);
        media.put("media.streamType", streamType);
        media.put("media.type", mediaType == MediaType.Video ? "video" : "audio");
        return media;
    }

    public static HashMap<String, Object> createQoEObject(long bitrate, double startupTime, double fps, long droppedFrames) {
        HashMap<String, Object> qoe = new HashMap<>();
        qoe.put("qoe.bitrate", bitrate);
        qoe.put("qoe.startupTime", startupTime);
        qoe.put("qoe.fps", fps);
        qoe.put("qoe.droppedFrames", droppedFrames);
        return qoe;
    }

    /** The state one tracker has been told; calls outside a session are ignored, as a session needs a start. */
    static final class SessionTracker implements MediaTracker {
        private static final String TAG = "AdobeMedia";

        enum State { IDLE, PLAYING, PAUSED, COMPLETE }

        private boolean mInSession;
        private State mState = State.IDLE;
        private boolean mBuffering;
        private boolean mSeeking;
        private double mPlayhead;
        private Map<String, Object> mMediaInfo;
        private Map<String, Object> mQoe;
        private String mLastError;

        @Override
        public synchronized void trackSessionStart(Map<String, Object> mediaInfo, Map<String, String> contextData) {
            mInSession = true;
            mState = State.IDLE;
            mBuffering = false;
            mSeeking = false;
            mPlayhead = 0;
            mLastError = null;
            mMediaInfo = new HashMap<>(mediaInfo);
            android.util.Log.d(TAG, "sessionStart " + mediaInfo);
        }

        @Override
        public synchronized void trackPlay() {
            if (mInSession) {
                mState = State.PLAYING;
                android.util.Log.d(TAG, "play");
            }
        }

        @Override
        public synchronized void trackPause() {
            if (mInSession) {
                mState = State.PAUSED;
                android.util.Log.d(TAG, "pause");
            }
        }

        @Override
        public synchronized void trackComplete() {
            if (mInSession) {
                mState = State.COMPLETE;
                mInSession = false;
                android.util.Log.d(TAG, "complete");
            }
        }

        @Override
        public synchronized void trackSessionEnd() {
            mInSession = false;
            mMediaInfo = null;
            android.util.Log.d(TAG, "sessionEnd");
        }

        @Override
        public synchronized void trackError(String errorId) {
            if (mInSession) {
                mLastError = errorId;
                android.util.Log.d(TAG, "error " + errorId);
            }
        }

        @Override
        public synchronized void trackEvent(Event event, Map<String, Object> info, Map<String, String> contextData) {
            if (!mInSession) {
                return;
            }
            android.util.Log.d(TAG, "event " + event);
            switch (event) {
                case BufferStart:
                    mBuffering = true;
                    break;
                case BufferComplete:
                    mBuffering = false;
                    break;
                case SeekStart:
                    mSeeking = true;
                    break;
                case SeekComplete:
                    mSeeking = false;
                    break;
            }
        }

        @Override
        public synchronized void updateCurrentPlayhead(double time) {
            if (mInSession) {
                mPlayhead = time;
            }
        }

        @Override
        public synchronized void updateQoEObject(Map<String, Object> qoeObject) {
            if (mInSession) {
                mQoe = new HashMap<>(qoeObject);
            }
        }

        @Override
        public synchronized String toString() {
            return "MediaTracker{session=" + mInSession + ", state=" + mState + ", buffering=" + mBuffering
                    + ", seeking=" + mSeeking + ", playhead=" + mPlayhead + ", media=" + mMediaInfo
                    + ", qoe=" + mQoe + ", error=" + mLastError + "}";
        }
    }
}
