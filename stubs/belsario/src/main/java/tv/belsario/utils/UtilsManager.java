// Stand-in for the Belsario casting SDK's shared context holder, written for this project (stubs/belsario):
// BelsarioContext.init sets it to the Application; the app may put a nearer context there.
package tv.belsario.utils;

import android.content.Context;

public class UtilsManager {
    public static Context mContext;
}
