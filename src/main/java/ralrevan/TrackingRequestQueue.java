/*
 * A Volley RequestQueue that remembers the string form of each added request's tag until that
 * request finishes or its tag is cancelled, and isTracked reports whether a tag is still held.
 * Tags live in a set, so requests sharing a tag string share one entry, and the first to finish
 * removes it.
 */
package ralrevan;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class TrackingRequestQueue extends com.android.volley.RequestQueue {

    /**
     * Synchronized because add, cancelAll and the finished listener can run on different threads.
     */
    private final Set<String> trackedTags = Collections.synchronizedSet(new HashSet<String>());

    public TrackingRequestQueue(com.android.volley.Cache cache, com.android.volley.Network network) {
        super(cache, network);
        // finishedListener is already assigned here, because field initializers run after super
        // returns and before this line.
        this.addRequestFinishedListener(finishedListener);
    }

    private final com.android.volley.RequestQueue.RequestFinishedListener finishedListener =
            new com.android.volley.RequestQueue.RequestFinishedListener() {
                @Override
                public void onRequestFinished(com.android.volley.Request request) {
                    if (request.getTag() != null) {
                        try {
                            trackedTags.remove(request.getTag().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };

    @Override
    public <T> com.android.volley.Request<T> add(com.android.volley.Request<T> request) {
        if (request.getTag() != null) {
            try {
                trackedTags.add(request.getTag().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return super.add(request);
    }

    @Override
    public void cancelAll(final Object tag) {
        // A null tag makes toString throw; the exception is printed, and the filter below then
        // cancels requests whose tag is null.
        try {
            trackedTags.remove(tag.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.cancelAll(new com.android.volley.RequestQueue.RequestFilter() {
            @Override
            public boolean apply(com.android.volley.Request<?> request) {
                // String tags match by equals, and any other tag matches by identity.
                if (tag instanceof String && (request.getTag() != null && request.getTag() instanceof String)) {
                    return tag.equals((String) request.getTag());
                } else {
                    return request.getTag() == tag;
                }
            }
        });
    }

    public boolean isTracked(String tag) {
        return trackedTags.contains(tag);
    }
}
