package com.selvotra.mtodplay.messages

/**
 * Carries no fields; receivers act on the message type alone.
 */
class RefreshWatchNextVideoRequest //Represents the request to refresh the watch next list.
