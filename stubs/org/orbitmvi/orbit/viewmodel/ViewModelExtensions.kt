/*
 * Stand-in for orbit-mvi 4.x (org.orbit-mvi:orbit-viewmodel), which the registry does not serve.
 * Only the members the app calls, written from its callers.
 */
package org.orbitmvi.orbit.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerContext
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.RealContainer
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

/** A container living in this view model's scope; [onCreate] runs once, on first use. */
fun <STATE : Any, SIDE_EFFECT : Any> ViewModel.container(
    initialState: STATE,
    onCreate: (suspend SimpleSyntax<STATE, SIDE_EFFECT>.() -> Unit)? = null
): Container<STATE, SIDE_EFFECT> {
    val onCreateIntent: (suspend ContainerContext<STATE, SIDE_EFFECT>.() -> Unit)? =
        onCreate?.let { block -> { SimpleSyntax(this).block() } }
    return RealContainer(initialState, viewModelScope, onCreateIntent)
}

/** Delivers states and side effects to [lifecycleOwner] while it is at least [lifecycleState]. */
fun <STATE : Any, SIDE_EFFECT : Any> ContainerHost<STATE, SIDE_EFFECT>.observe(
    lifecycleOwner: LifecycleOwner,
    state: (suspend (state: STATE) -> Unit)? = null,
    sideEffect: (suspend (sideEffect: SIDE_EFFECT) -> Unit)? = null,
    lifecycleState: Lifecycle.State = Lifecycle.State.STARTED
) {
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            if (state != null) launch { container.stateFlow.collect { value -> state(value) } }
            if (sideEffect != null) launch { container.sideEffectFlow.collect { value -> sideEffect(value) } }
        }
    }
}
