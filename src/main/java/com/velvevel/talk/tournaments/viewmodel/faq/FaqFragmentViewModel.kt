/*
 * Drives an FAQ screen through an Orbit MVI container: when the container is created it starts
 * collecting the repository's FAQ question flow, and a nested collector turns each emitted
 * ApiResult into a state update. Taps on questions toggle which single position is expanded. Back
 * navigation is posted as a one-off side effect instead of state. Every change goes through
 * reduce, copying the shared FaqState.
 */
package com.velvevel.talk.tournaments.viewmodel.faq

import androidx.lifecycle.ViewModel
import com.torlarex.pojolib.kt.ApiResult
import com.velvevel.analyticslib.AnalyticsManager
import com.velvevel.talk.tournaments.model.models.Question
import com.velvevel.talk.tournaments.model.repository.TournamentsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

class FaqFragmentViewModel @Inject constructor(
    private val tournamentsRepository: TournamentsRepository
) : ViewModel(),
    ContainerHost<FaqState, FaqSideEffect> {

    /**
     * The onCreate hook starts question loading from the empty initial state.
     */
    override val container: Container<FaqState, FaqSideEffect> = container(initialState = FaqState.emptyState, onCreate = { getQuestions() })

    private fun getQuestions() = intent {
        tournamentsRepository.getFaqQuestions().collect(QuestionsCollector(this))
    }

    fun onBackClicked() = intent {
        postSideEffect(FaqSideEffect.NavigateBack)
    }

    // Clicking the already expanded question collapses it; any other question gets expanded
    fun onQuestionClicked(position: Int) = intent {
        if (state.currentQuestionPosition == null || position != state.currentQuestionPosition) {
            reduce { state.copy(currentQuestionPosition = position) }
        } else {
            reduce { state.copy(currentQuestionPosition = null) }
        }
    }

    fun logEvent(analyticsParam: String) {
        AnalyticsManager.getInstance().trackEvent(analyticsParam, null)
    }

    /**
     * Wraps the intent's SimpleSyntax so flow emissions can reduce the same container state the
     * intent owns.
     */
    private class QuestionsCollector(
        private val syntax: SimpleSyntax<FaqState, FaqSideEffect>
    ) : FlowCollector<ApiResult<List<Question>>> {
        override suspend fun emit(value: ApiResult<List<Question>>) {
            when (value) {
                is ApiResult.LoadingResult -> {
                    syntax.reduce { state.copy(isLoading = true) }
                }
                is ApiResult.ApiSuccess -> {
                    syntax.reduce {
                        state.copy(
                            questions = value.data ?: emptyList(),
                            isLoading = false
                        )
                    }
                }
                is ApiResult.ApiFailure -> {
                    syntax.reduce {
                        // Previously loaded questions are kept; only the error and the loading
                        // flag change.
                        state.copy(error = value.error, isLoading = false)
                    }
                }
                is ApiResult.NotStarted -> Unit
            }
        }

    }


}
