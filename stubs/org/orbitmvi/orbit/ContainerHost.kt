/*
 * Stand-in for orbit-mvi 4.x (org.orbit-mvi:orbit-core), which the registry does not serve.
 * Only the members the app calls, written from its callers.
 */
package org.orbitmvi.orbit

/** Owner of a [Container]; intents are started on it with the simple syntax. */
interface ContainerHost<STATE : Any, SIDE_EFFECT : Any> {
    val container: Container<STATE, SIDE_EFFECT>
}
