// Stand-in for the Braze (Appboy) SDK's in-app message button, written for this project (stubs/braze).
package com.appboy.models;

public class MessageButton {
}
