/*
 * Pairs a ViewModelStore with an optional SavedStateRegistryOwner; Factory.create reads
 * storeOwner.viewModelStore once, so the holder keeps that store instance rather than the owner.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner as StateRegistryOwner

class StoreHolder(val store: ViewModelStore, val stateRegistry: StateRegistryOwner? = null) {

    companion object Factory {
        fun create(storeOwner: ViewModelStoreOwner, stateRegistry: StateRegistryOwner?) : StoreHolder {
            val store = storeOwner.viewModelStore
            return StoreHolder(store, stateRegistry)
        }
    }
}
