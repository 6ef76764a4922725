/*
 * Pairs the front and back ServerImage of an award; the no-argument constructor leaves both null,
 * so callers must null-check each getter's result.
 */
package com.torlarex.pojolib.backendapi.awards;

public class AwardImages {

    ServerImage front;
    ServerImage back;

    public AwardImages() {}

    public ServerImage getBack() {
        return back;
    }

    public ServerImage getFront() {
        return front;
    }

    public AwardImages(String frontImageUrl, String frontImageEtag, String backImageUrl, String backImageEtag) {
        front = new ServerImage(frontImageUrl, frontImageEtag);
        back = new ServerImage(backImageUrl, backImageEtag);
    }
}
