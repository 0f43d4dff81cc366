package callbacks

import androidx.databinding.InverseBindingListener

/** A two-way binding's reverse listener: told when a bound view's value changed. */
interface BindingChangeListener : InverseBindingListener
