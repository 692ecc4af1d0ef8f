// Stand-in for the Belsario casting SDK's remote-control screen, written for this project (stubs/belsario): it
// shows the session state; with no receiver connected it says so.
package tv.belsario.api;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import tv.belsario.api.session.BelsarioSessionManager;

public class RemoteActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BelsarioSessionManager sessionManager = BelsarioContext.getInstance().getSessionManager();
        TextView text = new TextView(this);
        text.setText(sessionManager != null && sessionManager.isConnected()
                ? "Connected to a cast receiver" : "No cast receiver connected");
        setContentView(text);
    }
}
