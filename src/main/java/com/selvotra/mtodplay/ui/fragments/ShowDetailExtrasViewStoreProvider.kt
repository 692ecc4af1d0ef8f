/*
 * Calls ownerProducer at each invocation, so the owner is resolved only when its ViewModelStore is
 * actually needed.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ShowDetailExtrasViewStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
    Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
