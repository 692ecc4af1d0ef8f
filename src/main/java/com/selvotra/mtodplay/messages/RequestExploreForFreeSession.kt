package com.selvotra.mtodplay.messages

/**
 * Carries no fields; receivers act on the message type alone.
 */
class RequestExploreForFreeSession //Represents a request to start an explore for free session
