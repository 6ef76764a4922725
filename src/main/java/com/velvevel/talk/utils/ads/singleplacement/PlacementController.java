package com.velvevel.talk.utils.ads.singleplacement;

/**
 * Show and hide hooks for the placement; all three methods have empty bodies.
 */
public class PlacementController {

    public void prepare() {

    }

    public void show() {

    }

    public void hide() {

    }

}
