/*
 * One-off events: dismiss, or show a rewarded video for a section.
 */
package com.velvevel.talk.tournaments.viewmodel

sealed class TournamentsEvent {
    object Dismiss : TournamentsEvent()
    data class ShowRewardedVideo(val origin: TournamentsState.Section) : TournamentsEvent()
}
