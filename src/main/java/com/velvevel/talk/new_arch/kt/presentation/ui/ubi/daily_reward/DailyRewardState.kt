package com.velvevel.talk.new_arch.kt.presentation.ui.ubi.daily_reward

/**
 * Enum class with all the possible states of the Daily reward UI.
 */
enum class DailyRewardState {

    /**
     * Only one of these values describes the Daily reward UI at a time.
     */
    NONE,
    LOADING,
    SUCCESS,
    ERROR

}
