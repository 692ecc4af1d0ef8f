/*
 * Navigation message carrying a SonicCollection; equality follows that collection's own equals.
 */
package com.selvotra.mtodplay.messages

import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollection

data class GoToLiveCollection(val collection: SonicCollection)
