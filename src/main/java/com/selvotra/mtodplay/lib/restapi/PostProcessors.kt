package com.selvotra.mtodplay.lib.restapi

import com.selvotra.mtodplay.lib.restapi.models.celery.upnext.Category
import com.selvotra.mtodplay.lib.restapi.models.video.assetdetails.ParentCategory

class PostProcessors {
    companion object {

        /**
         * This convenience method will retrieve the id for a given category type from a list of [ParentCategory]
         *
         * @param parentCategories the category list in which to search for the Id
         * @param type the string associated with the category that whose Id you want to search for
         *
         * @return the searched-for id, or null if it was not found
         */
        fun getIdForType(parentCategories: List<ParentCategory>, type: String): Int? {
            // The first match wins and types are compared ignoring case; an empty list or no match
            // yields null.
            val result = parentCategories.find {
                it.type.equals(type, true)
            }

            return result?.id
        }

        /**
         * Finds the Season category and returns its name with "Season " replaced by [seasonAbbreviation],
         * followed by [episodeAbbreviation] and [episodeNumber]
         *
         * @param parentCategories the category list in which to search for the Season category
         *
         * @return the abbreviated season and episode string, or null if no Season category was found
         */
        fun getAbbreviatedSeasonAndEpisodeStringForAssetDetail(parentCategories: List<ParentCategory>, episodeNumber: Int, seasonAbbreviation: String, episodeAbbreviation: String): String? {
            // Only the first category whose type is Season, in any letter case, is used; any later
            // Season entries are ignored.
            val result = parentCategories.find {
                it.type.equals("Season", true)
            }
            if (result != null) {
                // The replacement ignores case and covers every occurrence, so "Season 3" with "S"
                // becomes "S3"; a name without "Season " is kept unchanged.
                val season = result.name.replace("Season ", seasonAbbreviation, true)
                // The number is appended as text, so "E" and 4 give "E4", and the returned value
                // reads "S3 E4" with a single space between the two parts.
                val episode = episodeAbbreviation.plus(episodeNumber)
                return "$season $episode"
            } else {
                return null
            }
        }

        /**
         * This convenience method will retrieve the name for a given category type from a list of [Category]
         *
         * @param categories the category list in which to search for the name
         * @param type the string associated with the category that whose name you want to search for
         *
         * @return the searched-for name, or null if it was not found
         */
        fun getNameForType(categories: List<Category>, type: String): String? {
            // Same lookup rules as getIdForType, but over Category, and it returns displayName
            // rather than an id.
            val result = categories.find {
                it.type.equals(type, true)
            }

            return result?.displayName
        }

        /**
         * Finds the Season category and returns its name with "Season " replaced by [seasonAbbreviation],
         * followed by [episodeAbbreviation] and [episodeNumber]
         *
         * @param parentCategories the category list in which to search for the Season category
         *
         * @return the abbreviated season and episode string, or null if no Season category was found
         */
        fun getAbbreviatedSeasonAndEpisodeStringForVideoAsset(parentCategories: List<com.selvotra.mtodplay.lib.restapi.models.video.videoassets.ParentCategory>, episodeNumber: Int, seasonAbbreviation: String, episodeAbbreviation: String): String? {
            // Same rules as getAbbreviatedSeasonAndEpisodeStringForAssetDetail; only the category
            // model type differs.
            val result = parentCategories.find {
                it.type.equals("Season", true)
            }
            if (result != null) {
                val season = result.name.replace("Season ", seasonAbbreviation, true)
                val episode = episodeAbbreviation.plus(episodeNumber)
                return "$season $episode"
            } else {
                return null
            }
        }

        /**
         * Finds the Season category and returns its name with "Season " replaced by [seasonAbbreviation],
         * followed by [episodeAbbreviation] and [episodeNumber]
         *
         * @param parentCategories the category list in which to search for the Season category
         *
         * @return the abbreviated season and episode string, or null if no Season category was found
         */
        fun getAbbreviatedSeasonAndEpisodeStringForCeleryVideo(parentCategories: List<com.selvotra.mtodplay.lib.restapi.models.celery.videoassets.Category>, episodeNumber: Int, seasonAbbreviation: String, episodeAbbreviation: String): String? {
            // Same matching and formatting as the other Season helpers, applied to the celery
            // videoassets Category.
            val result = parentCategories.find {
                it.type.equals("Season", true)
            }
            if (result != null) {
                val season = result.name.replace("Season ", seasonAbbreviation, true)
                val episode = episodeAbbreviation.plus(episodeNumber)
                return "$season $episode"
            } else {
                return null
            }
        }

        /**
         * Finds the Season category and returns its name with "Season " replaced by [seasonAbbreviation],
         * followed by [episodeAbbreviation] and [episodeNumber]
         *
         * @param parentCategories the category list in which to search for the Season category
         *
         * @return the abbreviated season and episode string, or null if no Season category was found
         */
        fun getAbbreviatedSeasonAndEpisodeStringForUpNextVideo(parentCategories: List<com.selvotra.mtodplay.lib.restapi.models.celery.upnext.Category>, episodeNumber: Int, seasonAbbreviation: String, episodeAbbreviation: String): String? {
            // Same matching and formatting as the other Season helpers, applied to the upnext
            // Category.
            val result = parentCategories.find {
                it.type.equals("Season", true)
            }
            if (result != null) {
                val season = result.name.replace("Season ", seasonAbbreviation, true)
                val episode = episodeAbbreviation.plus(episodeNumber)
                return "$season $episode"
            } else {
                return null
            }
        }

        /**
         * Finds the Season category and returns its name with "Season " replaced by [seasonAbbreviation],
         * followed by [episodeAbbreviation] and [episodeNumber]
         *
         * @param parentCategories the category list in which to search for the Season category
         *
         * @return the abbreviated season and episode string, or null if no Season category was found
         */
        fun getAbbreviatedSeasonAndEpisodeStringForEpisode(parentCategories: List<com.selvotra.mtodplay.lib.restapi.models.celery.episodes.Category>, episodeNumber: Int, seasonAbbreviation: String, episodeAbbreviation: String): String? {
            // Same matching and formatting as the other Season helpers, applied to the episodes
            // Category.
            val result = parentCategories.find {
                it.type.equals("Season", true)
            }
            if (result != null) {
                val season = result.name.replace("Season ", seasonAbbreviation, true)
                val episode = episodeAbbreviation.plus(episodeNumber)
                return "$season $episode"
            } else {
                return null
            }
        }
    }
}
