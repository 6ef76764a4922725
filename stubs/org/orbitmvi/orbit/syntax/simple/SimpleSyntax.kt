/*
 * Stand-in for orbit-mvi 4.x (org.orbit-mvi:orbit-core), which the registry does not serve.
 * Only the members the app calls, written from its callers.
 */
package org.orbitmvi.orbit.syntax.simple

import org.orbitmvi.orbit.ContainerContext
import org.orbitmvi.orbit.ContainerHost

/** The receiver of an `intent { }` block. */
class SimpleSyntax<S : Any, SE : Any>(val containerContext: ContainerContext<S, SE>) {
    val state: S get() = containerContext.state
}

/** The receiver of a `reduce { }` block. */
class SimpleContext<S : Any>(val state: S)

/** Builds the next state from the current one; reductions of one container never overlap. */
suspend fun <S : Any, SE : Any> SimpleSyntax<S, SE>.reduce(reducer: SimpleContext<S>.() -> S) {
    containerContext.reduce { reducerState -> SimpleContext(reducerState).reducer() }
}

/** Sends a one-off [sideEffect] to the observer. */
suspend fun <S : Any, SE : Any> SimpleSyntax<S, SE>.postSideEffect(sideEffect: SE) {
    containerContext.postSideEffect(sideEffect)
}

/** Runs [transformer] as an intent of this host's container. */
fun <S : Any, SE : Any> ContainerHost<S, SE>.intent(
    registerIdling: Boolean = true,
    transformer: suspend SimpleSyntax<S, SE>.() -> Unit
) {
    container.orbit { SimpleSyntax(this).transformer() }
}
