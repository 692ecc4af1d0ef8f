// Stand-in for the Belsario casting SDK's receiver video client, written for this project (stubs/belsario): it
// keeps the listeners and the last status a receiver reported (none here: no receiver is ever connected).
package tv.belsario.api.session;

import java.util.ArrayList;
import java.util.List;

public class VideoClient {
    public interface VideoStatusListener {
        void onVideoStatusUpdated(VideoStatus videoStatus);
    }

    private final List<VideoStatusListener> mListeners = new ArrayList<>();
    private VideoStatus mVideoStatus;

    VideoClient() {
    }

    public synchronized VideoStatus getVideoStatus() {
        return mVideoStatus;
    }

    public synchronized void addVideoStatusListener(VideoStatusListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public synchronized void removeVideoStatusListener(VideoStatusListener listener) {
        mListeners.remove(listener);
    }
}
