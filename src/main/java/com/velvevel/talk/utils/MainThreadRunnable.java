/*
 * Runs the owning SeenUsersCallback's runnable; SeenTextTask posts it to the main looper.
 */
package com.velvevel.talk.utils;

class MainThreadRunnable implements Runnable {

    final SeenTextTask task;

    MainThreadRunnable(SeenTextTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.runnable.run();
    }
}
