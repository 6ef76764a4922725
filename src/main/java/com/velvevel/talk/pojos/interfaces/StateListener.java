/*
 * Start, stop, pause and resume callbacks for a listener.
 */
package com.velvevel.talk.pojos.interfaces;

public interface StateListener {



    public void onStart();

    public void onStop();

    public void onPause();

    public void onResume();

}
