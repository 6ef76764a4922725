/*
 * Static factories that turn files, streams and sockets into Sink and Source objects, and wrap
 * them in buffered forms, by forwarding to s and t. The File, OutputStream, InputStream and Socket
 * overloads go to s, while b and the two buffering wrappers go to t.
 */
package okio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public final class Okio {
    public static final Sink a(File file) throws FileNotFoundException {
        return s.b(file);
    }

    public static final Sink b() {
        return t.a();
    }

    public static final BufferedSink c(Sink sink) {
        return t.b(sink);
    }

    public static final BufferedSource d(Source source) {
        return t.c(source);
    }

    public static final boolean e(AssertionError error) {
        return s.c(error);
    }

    /**
     * Passes append false, mask 1 and a null handler to j, so the call reaches s.g rather than
     * s.d.
     */
    public static final Sink f(File file) throws FileNotFoundException {
        return j(file, false, 1, null);
    }

    public static final Sink g(File file, boolean append) throws FileNotFoundException {
        return s.d(file, append);
    }

    public static final Sink h(OutputStream outputStream) {
        return s.e(outputStream);
    }

    public static final Sink i(Socket socket) throws IOException {
        return s.f(socket);
    }

    public static Sink j(File file, boolean append, int mask, Object handler) throws FileNotFoundException {
        return s.g(file, append, mask, handler);
    }

    public static final Source k(File file) throws FileNotFoundException {
        return s.h(file);
    }

    public static final Source l(InputStream inputStream) {
        return s.i(inputStream);
    }

    public static final Source m(Socket socket) throws IOException {
        return s.j(socket);
    }
}
