// Stand-in for the Braze (Appboy) SDK's in-app message closer, written for this project (stubs/braze).
package com.appboy.ui.inappmessage;

public class InAppMessageCloser {
}
