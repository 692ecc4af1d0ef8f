/*
 * Joins season and episode labels with their numbers into one short display string.
 */
package com.selvotra.mtodplay.api.restapi

/**
 * Postprocesses data objects, to change the data held
 */
class PostProcessors {
    companion object {
        fun getAbbreviatedSeasonAndEpisodeString(
            episodeNumber: Int,
            seasonNumber: Int,
            seasonAbbreviation: String,
            episodeAbbreviation: String
        ):String{
            // For example, season 2 and episode 5 with "S" and "E" give "S2 E5", with no zero
            // padding.
            return seasonAbbreviation + seasonNumber + " " + episodeAbbreviation + episodeNumber
        }
    }
}
