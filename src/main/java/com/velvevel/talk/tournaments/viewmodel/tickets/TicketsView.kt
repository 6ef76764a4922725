package com.velvevel.talk.tournaments.viewmodel.tickets

/**
 * Implemented by the activity hosting the tournaments screens (MainActivity). The tournaments
 * screens drive the tickets dialogs (daily offer, tournament, location) through it.
 */
interface TicketsView {
    fun onClose()
    fun openReportProblem()
    fun setDailyOfferVisible(visible: Boolean)
    fun setTournamentDialogVisible(visible: Boolean)
    fun setLocationDialogVisible(visible: Boolean)
    fun hideAllDialogs()
    fun onConnectionStatusChanged()
}
