package com.velvevel.talk.utils;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * An upload body that reports how much of it has been written (in percent) and can be
 * cancelled while it is being sent.
 */
public class ProgressRequestBody extends HttpEntityWrapper {

    public interface ProgressListener {
        void onProgress(float progress);
    }

    private ProgressListener listener;

    private volatile boolean cancelled;

    public ProgressRequestBody(HttpEntity entity) {
        super(entity);
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Stops the upload: the next write fails.
     */
    public void cancel() {
        cancelled = true;
    }

    @Override
    public void writeTo(OutputStream outStream) throws IOException {
        final long total = getContentLength();
        super.writeTo(new FilterOutputStream(outStream) {
            private long written;

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                if (cancelled) {
                    throw new IOException("upload cancelled");
                }
                out.write(b, off, len);
                written += len;
                report();
            }

            @Override
            public void write(int b) throws IOException {
                if (cancelled) {
                    throw new IOException("upload cancelled");
                }
                out.write(b);
                written++;
                report();
            }

            private void report() {
                if (listener != null && total > 0) {
                    listener.onProgress(written * 100f / total);
                }
            }
        });
    }
}
