/*
 * Holds the tournaments view state, including the opened tournament, the section it was opened
 * from, and the dialog to show. EMPTY is the zeroed starting value.
 */
package com.velvevel.talk.tournaments.viewmodel

data class TournamentsState(
    val selectedPosition: Int,
    val badge: Int,
    val error: Exception?,
    val currentTournament: Tournament?,
    val dialog: Dialog
) {

    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString leave it out; a
     * copy starts with busy false.
     */
    var busy = false

    enum class Section {
        LIST,
        HISTORY,
        DETAILED,
        OTHER,
    }

    data class Tournament(val id: String, val from: Section) {
        override fun toString() = "Tournament(id=$id, from=$from)"
    }

    /**
     * The subclasses are plain classes, so two dialogs are equal only when they are the same
     * instance, and this carries into state equality.
     */
    sealed class Dialog(val origin: Section?) {
        class ErrorDialog(origin: Section?) : Dialog(origin)
        class InfoDialog(origin: Section?) : Dialog(origin)
        class ConfirmDialog(origin: Section?) : Dialog(origin)
        class WarningDialog(origin: Section?) : Dialog(origin)
    }

    override fun toString(): String {
        return "TournamentsState(" +
                "selectedPosition=$selectedPosition, " +
                "badge=$badge, " +
                "error=$error, " +
                "currentTournament=$currentTournament, " +
                "dialog=$dialog" +
                ")"
    }

    companion object {
        val EMPTY = TournamentsState(0, 0, null, null, Dialog.ErrorDialog(null))
    }
}
