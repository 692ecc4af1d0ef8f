// Stand-in for the Braze (Appboy) SDK's in-app message decision, written for this project (stubs/braze).
package com.appboy.ui.inappmessage;

public enum InAppMessageOperation {
    DISPLAY_NOW, DISCARD
}
