// Stand-in for the Braze (Appboy) SDK's card action, written for this project (stubs/braze): what a click on a
// card does when the app's listener leaves it to the default handling.
package com.appboy.ui.actions;

import android.content.Context;

public interface IAction {
    void execute(Context context);
}
