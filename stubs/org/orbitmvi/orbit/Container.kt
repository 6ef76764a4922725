/*
 * Stand-in for orbit-mvi 4.x (org.orbit-mvi:orbit-core), which the registry does not serve.
 * Only the members the app calls, written from its callers.
 */
package org.orbitmvi.orbit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.atomic.AtomicBoolean

/** Holds the state of a screen and its one-off side effects. */
interface Container<STATE : Any, SIDE_EFFECT : Any> {
    val stateFlow: StateFlow<STATE>
    val sideEffectFlow: Flow<SIDE_EFFECT>

    /** Runs [orbitIntent] in the container's scope. */
    fun orbit(orbitIntent: suspend ContainerContext<STATE, SIDE_EFFECT>.() -> Unit)
}

/** What an intent sees: the current state, a serialised reducer and the side-effect poster. */
class ContainerContext<S : Any, SE : Any>(
    private val stateGetter: () -> S,
    val reduce: suspend ((S) -> S) -> Unit,
    val postSideEffect: suspend (SE) -> Unit
) {
    val state: S get() = stateGetter()
}

/**
 * A container in [parentScope]: intents run on Dispatchers.Default one at a time, in the order they
 * are called (an intent that suspends lets the next one run), reductions are serialised, side
 * effects are buffered until collected. [onCreate] runs once, on first use.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class RealContainer<STATE : Any, SIDE_EFFECT : Any>(
    initialState: STATE,
    private val parentScope: CoroutineScope,
    private val onCreate: (suspend ContainerContext<STATE, SIDE_EFFECT>.() -> Unit)? = null
) : Container<STATE, SIDE_EFFECT> {

    private val internalState = MutableStateFlow(initialState)
    private val sideEffectChannel = Channel<SIDE_EFFECT>(Channel.BUFFERED)
    private val reduceMutex = Mutex()
    private val created = AtomicBoolean(false)
    private val intentDispatcher = Dispatchers.Default.limitedParallelism(1)

    private val context = ContainerContext<STATE, SIDE_EFFECT>(
        stateGetter = { internalState.value },
        reduce = { reducer -> reduceMutex.withLock { internalState.value = reducer(internalState.value) } },
        postSideEffect = { sideEffectChannel.send(it) }
    )

    override val stateFlow: StateFlow<STATE>
        get() {
            runOnCreate()
            return internalState.asStateFlow()
        }

    override val sideEffectFlow: Flow<SIDE_EFFECT>
        get() {
            runOnCreate()
            return sideEffectChannel.receiveAsFlow()
        }

    override fun orbit(orbitIntent: suspend ContainerContext<STATE, SIDE_EFFECT>.() -> Unit) {
        runOnCreate()
        launchIntent(orbitIntent)
    }

    private fun runOnCreate() {
        val block = onCreate ?: return
        if (created.compareAndSet(false, true)) launchIntent(block)
    }

    private fun launchIntent(block: suspend ContainerContext<STATE, SIDE_EFFECT>.() -> Unit) {
        parentScope.launch(intentDispatcher) { context.block() }
    }
}
