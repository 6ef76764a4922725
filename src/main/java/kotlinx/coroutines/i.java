/*
 * Static entry points for starting and running coroutine blocks. async, launch, runBlocking and
 * withContext each pass their arguments unchanged to k or j and return that call's result, adding
 * no logic of their own.
 */
package kotlinx.coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class i {
    public static final <T> Deferred<T> async(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block) {
        return k.a(scope, context, start, block);
    }

    /**
     * Takes the same arguments as async plus mask and handler, which go to k.b untouched; nothing
     * is filled in here.
     */
    public static Deferred async$default(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask, Object handler) {
        return k.b(scope, context, start, block, mask, handler);
    }

    public static final Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
        return k.c(scope, context, start, block);
    }

    public static Job launch$default(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask, Object handler) {
        return k.d(scope, context, start, block, mask, handler);
    }

    /**
     * Delegates to j rather than k, and declares InterruptedException, so callers must handle it.
     */
    public static final <T> T runBlocking(CoroutineContext context, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block) throws InterruptedException {
        return j.a(context, block);
    }

    public static Object runBlocking$default(CoroutineContext context, Function2 block, int mask, Object handler) throws InterruptedException {
        return j.b(context, block, mask, handler);
    }

    /**
     * The caller's Continuation travels as the trailing argument, and whatever k.e returns is
     * handed straight back.
     */
    public static final <T> Object withContext(CoroutineContext context, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block, Continuation<? super T> continuation) {
        return k.e(context, block, continuation);
    }
}
