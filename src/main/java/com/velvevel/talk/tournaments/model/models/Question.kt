package com.velvevel.talk.tournaments.model.models

/**
 * One help entry: the question shown as the group header and its answer.
 */
data class Question(
    val header: String,
    val description: String
)
