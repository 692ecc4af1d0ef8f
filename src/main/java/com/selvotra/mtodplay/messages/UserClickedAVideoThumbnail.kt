package com.selvotra.mtodplay.messages

/**
 * Carries no fields, so the clicked video is not part of this message.
 */
class UserClickedAVideoThumbnail //Represents the user clicking on a video thumbnail
