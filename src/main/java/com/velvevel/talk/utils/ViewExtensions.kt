package com.velvevel.talk.utils

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Kotlin helpers shared by the Kotlin screens: view visibility, navigation, view binding and the
 * markers used after `when` statements.
 */

private const val TAG = "ViewExtensions"

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/** Binds the fragment's view once per view lifecycle and drops the binding when the view is destroyed. */
fun <T : ViewBinding> Fragment.viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> =
    FragmentViewBindingDelegate(this, bind)

private class FragmentViewBindingDelegate<T : ViewBinding>(
    private val fragment: Fragment,
    private val bind: (View) -> T
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewOwner ->
                    viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            binding = null
                        }
                    })
                }
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }
        return bind(thisRef.requireView()).also { binding = it }
    }
}

/** Navigates to [destinationId] with [args]. */
fun NavController.navigateTo(@IdRes destinationId: Int, args: Bundle? = null) {
    navigate(destinationId, args)
}

fun navigateTo(navController: NavController, @IdRes destinationId: Int) {
    navController.navigateTo(destinationId)
}

/**
 * Navigates with [actionId]; when it cannot be reached from the current destination (e.g. on a
 * repeated state emission) the request is logged and dropped instead of throwing.
 */
fun NavController.navigateSafe(@IdRes actionId: Int, args: Bundle? = null, animated: Boolean = false) {
    val options = if (animated) {
        NavOptions.Builder()
            .setEnterAnim(android.R.anim.fade_in)
            .setExitAnim(android.R.anim.fade_out)
            .setPopEnterAnim(android.R.anim.fade_in)
            .setPopExitAnim(android.R.anim.fade_out)
            .build()
    } else null
    try {
        navigate(actionId, args, options)
    } catch (e: IllegalArgumentException) {
        AppLogger.warn(TAG, "navigateSafe: ${e.message}")
    }
}

/** The text of this field, emitted on every change. */
fun EditText.textChanges(): Flow<CharSequence?> = callbackFlow {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            trySend(s)
        }
        override fun afterTextChanged(s: Editable?) {}
    }
    addTextChangedListener(watcher)
    awaitClose { removeTextChangedListener(watcher) }
}

/** Turns a `when` statement into an expression, so the compiler checks every branch. */
val <T> T.exhaustive: T
    get() = this

/** Same as [exhaustive], for `when` statements whose branches only handle events. */
val <T> T.errorHandler: T
    get() = this

/** Drops the value of an expression. */
fun Any?.ignore() = Unit

fun doNothing() = Unit

fun String.Companion.empty() = ""

/** Marks a branch that the state machine never reaches. */
fun unreachable(): Nothing = throw IllegalStateException("Unreachable branch reached")

/** Logs that a branch which should not be taken was taken. */
fun logUnexpected() {
    AppLogger.warn(TAG, "Unexpected branch: " + Throwable().stackTrace.getOrNull(1))
}

/** Logs that no ad is configured for the screen yet. */
fun reportNoAd() {
    AppLogger.debug(TAG, "No ad configured")
}

/** Runs [block] with the four GIF dimensions when all of them are present. */
inline fun parseGifDimensions(
    widthHigh: String?,
    heightHigh: String?,
    widthLow: String?,
    heightLow: String?,
    block: (String, String, String, String) -> Unit
) {
    if (widthHigh != null && heightHigh != null && widthLow != null && heightLow != null) {
        block(widthHigh, heightHigh, widthLow, heightLow)
    }
}
