// Stand-in for the Belsario casting SDK's session state listener, written for this project (stubs/belsario).
// States: 1 no receiver found, 2 not connected, 3 connecting, 4 connected.
package tv.belsario.api.session;

public interface SessionStateListener {
    void onSessionStateChanged(int sessionState);
}
