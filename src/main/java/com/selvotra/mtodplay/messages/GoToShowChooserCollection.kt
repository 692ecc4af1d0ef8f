/*
 * Navigation message carrying a SonicCollection, shaped like GoToLiveCollection.
 */
package com.selvotra.mtodplay.messages

import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollection

data class GoToShowChooserCollection(val collection: SonicCollection)
