package com.dallemex.core.models

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import binding.observer.WeakListenerBinding

/**
 * Base class for observable items which observe a selection state.
 */
abstract class SelectableWrapper<T : Any>(val source: Any, selectedObservable: ObservableBoolean) : ObservableField<T>() {

    /**
     * Runs during base construction, before any subclass property initialisers have run.
     */
    init {
        selectedObservable.addOnPropertyChangedCallback(WeakListenerBinding(this, 0))
    }
}
