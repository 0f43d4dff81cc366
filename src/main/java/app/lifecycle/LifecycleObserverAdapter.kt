/*
 * Reacts to lifecycle events for one observer and one target state. When the event matching
 * targetState arrives, the observer is added to the registry's CopyOnWriteArrayList and the
 * registry's completion Runnable runs. ON_DESTROY calls removeObserver. The event from
 * m_2.a(state) removes the observer from the list and runs the completion again.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.m_2
import androidx.lifecycle.s_2
import androidx.lifecycle.u_2
import app.base.dialogs.TaggedHolder
import java.util.concurrent.CopyOnWriteArrayList

internal class LifecycleObserverAdapter(
    private val observerRegistry: TaggedHolder,
    private val targetState: Lifecycle.State,
    private val observer: StateObserver
) : s_2
{
    override fun i(source: u_2, event: Lifecycle.Event) {
        val state = targetState

        // For any other target state validEvent is null, and the first branch never matches a
        // delivered event.
        val validEvent = when (state) {
            Lifecycle.State.CREATED -> Lifecycle.Event.ON_CREATE
            Lifecycle.State.STARTED -> Lifecycle.Event.ON_START
            Lifecycle.State.RESUMED -> Lifecycle.Event.ON_RESUME
            else -> null
        }

        // These casts run on every event, matched or not, and throw ClassCastException if the
        // registry holds other types.
        val completion = observerRegistry.callback as Runnable
        val observers = observerRegistry.observers as CopyOnWriteArrayList<StateObserver>

        when (event) {
            validEvent -> {
                // add does not check for duplicates, so each matching event appends another entry.
                observers.add(observer)
                completion.run()
            }

            // Branches are tried in order, so if m_2.a(state) is ON_DESTROY, this branch wins.
            Lifecycle.Event.ON_DESTROY -> observerRegistry.removeObserver(observer)

            m_2.a(state) -> {
                observers.remove(observer)
                completion.run()
            }
        }
    }

}
