package app.main.adapters

import androidx.lifecycle.LifecycleOwner

/**
 * Hands the points delegates the lifecycle owner their progress animation is tied to; null while
 * there is none.
 */
typealias LifecycleOwnerProvider = () -> LifecycleOwner?
