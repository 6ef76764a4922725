/*
 * Lists the tournament stages, each paired with its lowercase text in stage.
 */
package com.velvevel.talk.tournaments.model.models

enum class TournamentStage(val stage: String) {

    OPEN("open"),
    ACTIVE("active"),
    FULL("full"),
    ENDING("ending"),
    EXPIRED("expired"),
    CALCULATING("calculating"),
    FINISHED("finished"),
    UNKNOWN("unknown");
}
