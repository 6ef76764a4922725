/*
 * Holds a list of avatar metadata entries, read and replaced whole; the setter keeps the very list
 * it is given.
 */
package com.velvevel.talk.pojos.ws;

import java.util.List;

public class AvatarsMetadataFromWs {
    private List<AvatarMetadataFromWs> metadata;

    public List<AvatarMetadataFromWs> getMetadata() {
        return metadata;
    }

    public void setMetadata(List<AvatarMetadataFromWs> metadata) {
        this.metadata = metadata;
    }
}
