// Stand-in for the Braze (Appboy) SDK's logger, written for this project (stubs/braze): it keeps the level it
// is given (the stand-in itself logs nothing).
package com.appboy.support;

public class AppboyLogger {
    private static int sLogLevel = android.util.Log.INFO;

    public static void setLogLevel(int logLevel) {
        sLogLevel = logLevel;
    }
}
