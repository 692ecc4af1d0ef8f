// Stand-in for the Belsario casting SDK's session with a receiver, written for this project (stubs/belsario).
package tv.belsario.api.session;

public class BelsarioSession {
    private final BelsarioScreen mScreen;
    private final VideoClient mVideoClient = new VideoClient();

    BelsarioSession(BelsarioScreen screen) {
        mScreen = screen;
    }

    public BelsarioScreen getBelsarioScreen() {
        return mScreen;
    }

    public VideoClient getVideoClient() {
        return mVideoClient;
    }
}
