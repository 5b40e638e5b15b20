/*
 * Keeps owner and observer pairs in one list: subscribe adds a pair together with a lifecycle hook
 * that takes it out on destroy, and post filters a snapshot of the list by each owner's current
 * state.
 */
package shoppinglistevents

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Hands shopping list events to the observers subscribed with their lifecycle owner. An event
 * reaches only observers whose owner is started when it is posted; nothing is kept for later, and
 * an observer is dropped when its owner is destroyed. Post on the main thread.
 */
class ShoppingListEventBus {

    private val observers = mutableListOf<Pair<LifecycleOwner, ShoppingListEventObserver>>()

    fun subscribe(owner: LifecycleOwner, observer: ShoppingListEventObserver) {
        // A destroyed owner sends no further ON_DESTROY, so an entry added now could never be
        // removed.
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        val entry = owner to observer
        observers.add(entry)
        // The hook removes this one entry; subscribing the same pair twice adds two entries and
        // delivers each event twice.
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) observers.remove(entry)
        })
    }

    fun post(event: Any) {
        // Works on a copy, so observers that subscribe or are removed during delivery don't
        // disturb the loop.
        observers.toList()
            .filter { (owner, _) -> owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) }
            .forEach { (_, observer) -> observer.onEvent(event) }
    }
}
