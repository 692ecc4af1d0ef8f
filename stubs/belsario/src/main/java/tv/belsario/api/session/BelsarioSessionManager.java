// Stand-in for the Belsario casting SDK's session manager, written for this project (stubs/belsario): casting
// needs a receiver on the network, and none is found here, so the state stays 1 (no receiver found), there is
// no current session, and a click on the cast icon reports that no receiver was found.
package tv.belsario.api.session;

import android.app.Activity;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class BelsarioSessionManager {
    public static final int NO_RECEIVER_FOUND = 1;
    public static final int CONNECTED = 4;

    private final List<SessionStateListener> mListeners = new ArrayList<>();
    private BelsarioSession mCurrentSession;

    public synchronized boolean isConnected() {
        return mCurrentSession != null;
    }

    public synchronized int getSessionState() {
        return mCurrentSession != null ? CONNECTED : NO_RECEIVER_FOUND;
    }

    public synchronized BelsarioSession getCurrentSession() {
        return mCurrentSession;
    }

    public synchronized void addSessionStateListener(SessionStateListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public synchronized void removeSessionStateListener(SessionStateListener listener) {
        mListeners.remove(listener);
    }

    /** With no receiver found there is nothing to pick or connect to: the user is told so. */
    public void onCastIconClicked(Activity activity) {
        if (getSessionState() == NO_RECEIVER_FOUND && activity != null) {
            Toast.makeText(activity, "No cast receiver found", Toast.LENGTH_SHORT).show();
        }
    }
}
