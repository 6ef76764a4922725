/*
 * Holds an integer code and a ShapeDrawable for an offer wall setting; the code can be set, but
 * only the shape has a getter.
 */
package com.velvevel.talk.pojos.ws.config;

import android.graphics.drawable.ShapeDrawable;

public class OfferWallConfig {
    private Integer code;
    private ShapeDrawable shape;

    public ShapeDrawable getShape() {
        return shape;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setShape(ShapeDrawable shape) {
        this.shape = shape;
    }

}
