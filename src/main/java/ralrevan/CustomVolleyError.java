package ralrevan;

import com.android.volley.VolleyError;

/**
 * Adds no state, so handlers that catch VolleyError also catch this.
 */
public class CustomVolleyError extends VolleyError {}
