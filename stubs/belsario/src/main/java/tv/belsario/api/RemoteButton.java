// Stand-in for the Belsario casting SDK's cast button, written for this project (stubs/belsario): a plain button
// (labelled "Cast" when the layout gives it no text). click() hands the cast icon click to the session manager,
// which reports that no receiver was found; click(video, position) first starts smart play for that video.
package tv.belsario.api;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import tv.belsario.api.session.BelsarioSessionManager;

public class RemoteButton extends AppCompatButton {
    public RemoteButton(Context context) {
        this(context, null);
    }

    public RemoteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText().length() == 0) {
            setText("Cast");
        }
    }

    public void click() {
        BelsarioSessionManager sessionManager = BelsarioContext.getInstance().getSessionManager();
        if (sessionManager != null) {
            sessionManager.onCastIconClicked(activity());
        }
    }

    public void click(Object appVideoObject, long position) {
        BelsarioContext.getInstance().smartPlay(getContext(), appVideoObject, position);
        click();
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
