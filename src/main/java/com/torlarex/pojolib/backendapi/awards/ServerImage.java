/*
 * Holds an image url and its etag; equals and hashCode both compare the two fields and accept
 * nulls, while isEmpty looks at the url alone.
 */
package com.torlarex.pojolib.backendapi.awards;

import android.text.TextUtils;

public class ServerImage {

    String url;

    /**
     * Static so that a null reference can be passed in; an image with a null or empty url counts
     * as empty even if it has an etag.
     */
    public static boolean isEmpty(ServerImage serverImage) {
        return  serverImage == null || TextUtils.isEmpty(serverImage.getUrl()) ;
    }

    @Override
    public boolean equals( Object o )
    {
        if ( this == o )
        {
            return true;
        }
        if ( o == null || getClass() != o.getClass() )
        {
            return false;
        }

        ServerImage that = ( ServerImage ) o;

        if ( url != null ? !url.equals( that.url ) : that.url != null )
        {
            return false;
        }
        return etag != null ? etag.equals( that.etag ) : that.etag == null;
    }

    String etag;

    public String getEtag() {
        return etag;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode()
    {
        // A null field contributes 0, matching equals, which treats two nulls as equal.
        int result = url != null ? url.hashCode() : 0;
        result = 31 * result + ( etag != null ? etag.hashCode() : 0 );
        return result;
    }

    public ServerImage() {}

    public ServerImage(String url, String etag) {
        this.url = url;
        this.etag = etag;
    }
}
