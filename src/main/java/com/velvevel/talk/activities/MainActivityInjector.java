/*
 * Contract the activity component fulfills to set MainActivity's injected fields.
 */
package com.velvevel.talk.activities;

public interface MainActivityInjector {
    void inject(MainActivity mainActivity);
}
