// Part of the Braze (Appboy) stand-in, written for this project (stubs/braze): the intent that opens a card's or a
// push message's link. The app's own activity takes it when the app's manifest offers one for the link; any other
// link is left to whichever app the system picks.
package com.appboy.support;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

public final class LinkIntents {
    private LinkIntents() {
    }

    public static Intent open(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ResolveInfo own = context.getPackageManager()
                .resolveActivity(new Intent(intent).setPackage(context.getPackageName()), 0);
        if (own != null) {
            intent.setClassName(context.getPackageName(), own.activityInfo.name);
        }
        return intent;
    }

    public static Intent view(Context context, String uri) {
        return open(context, new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }
}
