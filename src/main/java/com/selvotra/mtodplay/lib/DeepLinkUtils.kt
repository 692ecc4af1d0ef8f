/*
 * Reads a push payload map into a ParsedNotification, builds episode links, and cleans incoming
 * ids. parseId runs branchWorkaround first, which cuts everything from the first '?', and then
 * subdomainWorkaround, which keeps only what follows the first '/'. A null id passes through both
 * steps unchanged.
 */
package com.selvotra.mtodplay.lib

class DeepLinkUtils {
    data class ParsedNotification(
        val body:String,
        val channelId:String,
        val title:String,
        val iconUrlString:String?,
        val summary:String,
        val urlString:String?
    )
    private companion object {
        const val malformedIdDelimiter = "?"
        const val subdomainDelimiter = "/"
    }

    fun parseBrazePush(brazePushMap:Map<String, String>):ParsedNotification {
        // Missing text keys become empty strings, while a missing icon or link stays null.
        return ParsedNotification(
          body = brazePushMap["a"] ?: "",
          channelId = brazePushMap["cid"] ?:"",
          title = brazePushMap["t"] ?: "",
          iconUrlString = brazePushMap["ab_li"],
          summary = brazePushMap["s"] ?: "",
          urlString = brazePushMap["uri"]
        )
    }

    /**
     * Both values are inserted without URL encoding. When no title is passed, the default
     * placeholder text appears in the link.
     */
    fun generateDeepLinkToEpisode(episodeId: String, episodeTitle: String = "episode_title"): String {
        return "https://video.example/detail/$episodeTitle/$episodeId"
    }

    fun parseId(unparsedId: String?): String? {
        // For example, "show/abc?x=1" becomes "show/abc" and then "abc".
        return subdomainWorkaround(branchWorkaround(unparsedId))
    }

    private fun subdomainWorkaround(inputId: String?): String? {
        if (inputId != null && inputId.contains(subdomainDelimiter)){
            return inputId.substringAfter(subdomainDelimiter)
        }

        return inputId
    }

    fun branchWorkaround(malformedId: String?): String? {
        // Ids without '?' are returned as they are.
        if (malformedId != null && malformedId.contains(malformedIdDelimiter)){
            return malformedId.substringBefore(malformedIdDelimiter)
        }

        return malformedId
    }

}
