/*
 * Static forwarding helpers: every method passes its arguments unchanged to y1, except e, which
 * hands a continuation and a Future to x1.a.
 */
package kotlinx.coroutines;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

import kotlin.coroutines.CoroutineContext;

public final class w1 {
    public static final x a(Job parent) {
        return y1.a(parent);
    }

    /**
     * Takes the same Job argument as a, with mask and handler forwarded as they are to y1.b.
     */
    public static x b(Job parent, int mask, Object handler) {
        return y1.b(parent, mask, handler);
    }

    public static final void c(CoroutineContext context, CancellationException cause) {
        y1.c(context, cause);
    }

    public static void d(CoroutineContext context, CancellationException cause, int mask, Object handler) {
        y1.d(context, cause, mask, handler);
    }

    public static final void e(o<?> continuation, Future<?> future) {
        x1.a(continuation, future);
    }

    public static final void f(CoroutineContext context) {
        y1.e(context);
    }

    public static final void g(Job job) {
        y1.f(job);
    }
}
