// Stand-in for the Braze (Appboy) SDK's in-app message type, written for this project (stubs/braze).
package com.appboy.models;

import java.util.Map;

public interface IInAppMessage {
    Map<String, String> getExtras();
}
