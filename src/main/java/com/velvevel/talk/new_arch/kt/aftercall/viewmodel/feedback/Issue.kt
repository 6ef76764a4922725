/*
 * Models a selectable feedback issue with a checked flag, a title and an audio or video type.
 * Normal carries only those, while Other adds a hint and a free-text description.
 */
package com.velvevel.talk.new_arch.kt.aftercall.viewmodel.feedback

sealed class Issue(
    open val isChecked: Boolean,
    open val title: String,
    open val type: IssueType
) {

    enum class IssueType {
        AUDIO, VIDEO
    }

    data class Normal(
        override val isChecked: Boolean,
        override val title: String,
        override val type: IssueType
    ) : Issue(isChecked, title, type)

    /**
     * Its description is swapped through copy by withOtherDescription.
     */
    data class Other(
        override val isChecked: Boolean,
        override val title: String,
        override val type: IssueType,
        val hint: String,
        val description: String
    ) : Issue(isChecked, title, type)
}
