/*
 * Supplies a ViewModelStore on demand: each invoke calls the owner producer and returns that
 * owner's store, so createViewModelLazy only reaches the fragment when the view model is first
 * read.
 */
package com.quavafen.callmodule.subject.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        val viewModelStore = ownerProducer().viewModelStore
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return viewModelStore
    }

}
