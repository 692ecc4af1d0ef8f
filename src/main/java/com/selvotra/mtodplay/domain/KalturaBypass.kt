package com.selvotra.mtodplay.domain

/**
 * kaltura "bypass"
 */
object KalturaBypass {

    private const val PHRASE_TO_REMOVE = "version/"

    /**
     * Keeps everything before the first "version/". For example, "a/version/5" becomes "a/". A URL
     * without the phrase is returned unchanged.
     */
    fun imageUrlHack(imageUrl: String): String {

        // cut the url off at the first occurrence of the phrase
        var finalUrl = imageUrl

        if (imageUrl.contains(PHRASE_TO_REMOVE)) {
            finalUrl = imageUrl.substring(0, imageUrl.indexOf(PHRASE_TO_REMOVE))

        }

        return finalUrl

    }

}
