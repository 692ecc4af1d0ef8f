package com.selvotra.mtodplay.messages

/**
 * Carries no fields, so the clicked item is not part of this message.
 */
class UpNextItemClick //Represents the user clicking on an item in the up next list.
