package com.selvotra.mtodplay.messages

/**
 * Carries no fields, so the bookmarked show is not part of this message.
 */
class UserBookmarkedShow //Represents the user bookmarking a show
