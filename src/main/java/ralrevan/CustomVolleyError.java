package ralrevan;

import com.android.volley.u;

/**
 * Adds no state, so handlers that catch u also catch this.
 */
public class CustomVolleyError extends u {}
