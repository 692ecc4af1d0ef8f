/*
 * Holds user identifiers and turns them into the JSON base for casting metadata.
 */
package com.selvotra.mtodplay.belsario

import org.json.JSONObject

data class BelsarioUserInfo(
        val userId: String? = "",
        val adobeCloudId: String? = ""
)
{
    fun toJson() = JSONObject().apply {
        // With org.json, a null userId removes the key, while a null adobeCloudId becomes "".
        put(KEY_USER_ID, userId)
        put(KEY_ADOBE_CLOUD_ID, adobeCloudId ?: "")
    }

    companion object {
        private const val KEY_USER_ID = "userId"
        private const val KEY_ADOBE_CLOUD_ID = "mid"
    }
}
