/*
 * Sealed event hierarchy whose only case, Dismissed, is a data-free singleton.
 */
package com.velvevel.talk.new_arch.kt.aftercall.viewmodel.feedback

sealed class FeedbackEvent {
        object Dismissed : FeedbackEvent()
    }
