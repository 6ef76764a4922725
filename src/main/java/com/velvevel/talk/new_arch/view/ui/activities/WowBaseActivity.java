package com.velvevel.talk.new_arch.view.ui.activities;

import com.velvevel.talk.activities.WoowRootActivity;

/**
 * Base class for the activities in the com.velvevel.talk.new_arch package.
 */
public class WowBaseActivity extends WoowRootActivity {
}
