package com.velvevel.talk.tournaments.viewmodel.tickets

/**
 * Implemented by the tickets UI to reflect loading, visibility and errors.
 */
interface TicketsView {
    fun setLoading(isLoading: Boolean)
    fun setVisible(isVisible: Boolean)
    fun setEnabled(isEnabled: Boolean)
    fun showError()
    fun onRetry()
    fun onClose()
}
