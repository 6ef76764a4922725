/*
 * Extension helpers over issue lists: each public function delegates to a private one that
 * collects checked titles, reads the checked Other issue's description, or returns a copy with
 * that description replaced. The input list is never modified in place.
 */
package com.velvevel.talk.new_arch.kt.aftercall.viewmodel.feedback

private fun List<Issue>.collectCheckedTitles(): List<String> =
    this.filter(Issue::isChecked).map(Issue::title)

private fun List<Issue>.findOtherIssue(): Issue.Other? =
    this.filterIsInstance<Issue.Other>().firstOrNull()

/**
 * Null when the list has no Other entry or that entry is unchecked.
 */
private fun List<Issue>.findOtherDescription(): String? =
    findOtherIssue()?.takeIf(Issue.Other::isChecked)?.description

private fun List<Issue>.replaceOtherDescription(description: String): List<Issue> {
    // Targets the last Other entry, while findOtherIssue reads the first; when none exists, the
    // same list instance is returned.
    val indexOther = indexOfLast { it is Issue.Other }
    if (indexOther == -1) return this
    return toMutableList().apply {
        // The cast holds because the index was found with an is Issue.Other test.
        this[indexOther] = (this[indexOther] as Issue.Other).copy(
            description = description
        )
    }
}

fun List<Issue>.checkedIssueTitles(): List<String> = collectCheckedTitles()

fun List<Issue>.otherDescription(): String? = findOtherDescription()

fun List<Issue>.withOtherDescription(description: String): List<Issue> =
    replaceOtherDescription(description)
