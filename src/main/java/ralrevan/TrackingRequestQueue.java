package ralrevan;

import java.util.HashSet;
import java.util.Set;

/**
 * Tracks the tags of requests added but not yet finished, so callers can query them with
 * isTracked.
 */
public class TrackingRequestQueue extends com.android.volley.o {

    /**
     * Holds tag.toString() values. Distinct tags with equal strings share one entry, and the first
     * to finish removes it.
     */
    private final Set<String> trackedTags = new HashSet<>();

    public TrackingRequestQueue(com.android.volley.b cache, com.android.volley.h network) {
        super(cache, network);
        // Field initializers run after super() returns, so finishedListener is already set here.
        this.b(finishedListener);
    }

    private final com.android.volley.o.d finishedListener =
            new com.android.volley.o.d() {
                @Override
                public void a(com.android.volley.n request) {
                    if (request.C() != null) {
                        try {
                            trackedTags.remove(request.C().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };

    @Override
    public <T> com.android.volley.n<T> a(com.android.volley.n<T> request) {
        if (request.C() != null) {
            try {
                trackedTags.add(request.C().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return super.a(request);
    }

    @Override
    public void e(final Object tag) {
        try {
            trackedTags.remove(tag.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.d(new com.android.volley.o.c() {
            @Override
            public boolean a(com.android.volley.n<?> request) {
                // String tags match by equals; any other tag matches only by identity.
                if (tag instanceof String && (request.C() != null && request.C() instanceof String)) {
                    return tag.equals((String) request.C());
                } else {
                    return request.C() == tag;
                }
            }
        });
    }

    public boolean isTracked(String tag) {
        return trackedTags.contains(tag);
    }
}
