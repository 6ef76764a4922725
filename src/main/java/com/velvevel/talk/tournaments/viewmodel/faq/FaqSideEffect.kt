/*
 * Holds one-off FAQ screen events; the only one requests back navigation.
 */
package com.velvevel.talk.tournaments.viewmodel.faq

sealed class FaqSideEffect {
    object NavigateBack: FaqSideEffect()
}
