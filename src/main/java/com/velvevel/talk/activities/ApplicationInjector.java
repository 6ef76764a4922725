/*
 * Contract by which the root component sets WoowApplication's injected members.
 */
package com.velvevel.talk.activities;

public interface ApplicationInjector {
    void injectApplication(WoowApplication woowApplication);
}
