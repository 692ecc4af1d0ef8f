package com.selvotra.mtodplay.messages

/**
 * Carries no fields, so the bookmarked video is not part of this message.
 */
class UserBookmarkedVideo //Represents the user bookmarking a video
