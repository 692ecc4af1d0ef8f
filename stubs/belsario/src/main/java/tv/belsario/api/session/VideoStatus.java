// Stand-in for the Belsario casting SDK's receiver playback status, written for this project (stubs/belsario).
package tv.belsario.api.session;

public class VideoStatus {
    private final int mPlayerState;
    private final String mGuid;

    VideoStatus(int playerState, String guid) {
        mPlayerState = playerState;
        mGuid = guid;
    }

    public int getPlayerState() {
        return mPlayerState;
    }

    public String getGuid() {
        return mGuid;
    }
}
