/*
 * Shows one tournament as a full-screen dialog. It rebuilds a stage-specific details layout, with
 * a horizontal participant list, from the state the fragment-scoped view model publishes, and
 * turns that model's one-shot events into toasts, game launches and dialogs. Render state and side
 * effects arrive through one observer registered in onViewCreated. A fresh fetch is requested on
 * every resume. The share dialog is driven by state in render, while the ticket and video dialogs
 * arrive as events and are handed to the activity-scoped view model. Once the list diff is
 * applied, the list scrolls so the current user's card is in view.
 */
package com.velvevel.talk.tournaments.view.tournament

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.graphics.Point
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.velvevel.talk.glide.AnimatableRequestListener
import com.velvevel.talk.glide.CircleCropTransform
import com.velvevel.talk.glide.CrossFadeFactory
import com.velvevel.talk.tournaments.R
import com.velvevel.talk.tournaments.databinding.CompetitorsBinding
import com.velvevel.talk.tournaments.databinding.EndingExpiredFullTournamentLayoutBinding
import com.velvevel.talk.tournaments.databinding.FinishedTournamentBinding
import com.velvevel.talk.tournaments.databinding.FragmentTournamentBinding
import com.velvevel.talk.tournaments.databinding.TeamDetailsBinding
import com.velvevel.talk.tournaments.databinding.TournamentDetailsBinding
import com.velvevel.talk.tournaments.model.models.Tournament2 as Tournament
import com.velvevel.talk.tournaments.model.models.TournamentParticipant2 as TournamentParticipant
import com.velvevel.talk.tournaments.model.models.TournamentStage
import com.velvevel.talk.tournaments.model.models.TournamentStage.ACTIVE
import com.velvevel.talk.tournaments.model.models.TournamentStage.CALCULATING
import com.velvevel.talk.tournaments.model.models.TournamentStage.ENDING
import com.velvevel.talk.tournaments.model.models.TournamentStage.EXPIRED
import com.velvevel.talk.tournaments.model.models.TournamentStage.FINISHED
import com.velvevel.talk.tournaments.model.models.TournamentStage.FULL
import com.velvevel.talk.tournaments.model.models.TournamentStage.OPEN
import com.velvevel.talk.tournaments.view.tournament.adapter.ParticipantAdapter
import com.velvevel.talk.tournaments.view.tournament.dialog.TournamentShareDialog
import com.velvevel.talk.tournaments.viewmodel.TournamentsState
import com.velvevel.talk.tournaments.viewmodel.TournamentsViewModel
import com.velvevel.talk.tournaments.viewmodel.tournament.TournamentEvent as TournamentSideEffect
import com.velvevel.talk.tournaments.viewmodel.tournament.TournamentEvent.Back
import com.velvevel.talk.tournaments.viewmodel.tournament.TournamentEvent.Close
import com.velvevel.talk.tournaments.viewmodel.tournament.TournamentEvent.OnJoinTournamentSuccess as JoinSuccess
import com.velvevel.talk.tournaments.viewmodel.tournament.TournamentEvent.OpenDialog
import com.velvevel.talk.tournaments.viewmodel.tournament.TournamentEvent.OnPlayAgainTournamentClicked as PlayAgain
import com.velvevel.talk.tournaments.viewmodel.tournament.TournamentEvent.Retry
import com.velvevel.talk.tournaments.viewmodel.tournament.TournamentEvent.OnVideoErrorToast as VideoError
import com.velvevel.talk.tournaments.viewmodel.tournament.TournamentState
import com.velvevel.talk.tournaments.viewmodel.tournament.TournamentState.TournamentDialog.NONE
import com.velvevel.talk.tournaments.viewmodel.tournament.TournamentState.TournamentDialog.OUT_OF_TICKETS
import com.velvevel.talk.tournaments.viewmodel.tournament.TournamentState.TournamentDialog.SHARE
import com.velvevel.talk.tournaments.viewmodel.tournament.TournamentState.TournamentDialog.TICKET_AWARDED
import com.velvevel.talk.tournaments.viewmodel.tournament.TournamentState.TournamentDialog.WATCH_VIDEO_LIMIT
import com.velvevel.talk.tournaments.viewmodel.tournament.TournamentViewModel
import com.velvevel.talk.utils.LinearLayoutManagerWrapper
import com.velvevel.talk.utils.exhaustive
import com.velvevel.talk.utils.hide
import com.velvevel.talk.utils.show
import com.velvevel.talk.utils.unreachable
import com.torlarex.networklib.BackendApi
import com.torlarex.utillib.DimensUtils
import com.torlarex.utillib.ScreenUtils.getScreenSize
import java.lang.ref.WeakReference
import org.orbitmvi.orbit.viewmodel.observe

/**
 * A DialogFragment subclass (through TournamentBaseFragment), shown over the activity with a
 * translucent theme and its own back handling.
 */
class TournamentFragment : TournamentBaseFragment() {

    /**
     * Inflated in onCreateView and used from onViewCreated on, so any access before onCreateView
     * fails with an uninitialized-property error.
     */
    private lateinit var tournamentBinding: FragmentTournamentBinding
    /**
     * Holds whichever stage layout inflateDetails last inflated, replaced on every rebuild.
     * ParticipantScrollTask casts it back to the concrete binding type matching the stage.
     */
    private lateinit var tournamentDetailsBinding: ViewDataBinding

    /**
     * Zero means not yet measured; updateParticipants computes it once and keeps it. For example,
     * on a 1080 px wide screen where dpToPx returns 315 for 105 dp, it becomes (1080 − 315) / 2 =
     * 382 px.
     */
    private var cardWidth = 0

    // The creation extras (saved-state owner, arguments) are passed on, as Hilt's view model factory needs them.
    private val tournamentsViewModel by ViewModelLazy(TournamentsViewModel::class, { requireActivity().viewModelStore }, { requireActivity().defaultViewModelProviderFactory }, { requireActivity().defaultViewModelCreationExtras })
    /**
     * Scoped to this fragment's own store, unlike tournamentsViewModel above, which lives in the
     * activity's store and is shared beyond this screen.
     */
    private val tournamentViewModel by ViewModelLazy(TournamentViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })

    /**
     * One adapter for the fragment's lifetime, reattached to each newly inflated list in the
     * ACTIVE, CALCULATING and FINISHED layouts, so submitted items survive layout rebuilds.
     */
    private val participantsAdapter = ParticipantAdapter()

    /**
     * Created on first use and then reused; each of the three listener callbacks forwards the
     * user's choice to tournamentViewModel, which updates the dialog state that render reacts to.
     */
    private val shareDialog by lazy {
        TournamentShareDialog().apply {
            listener = (object : TournamentShareDialog.Listener {
                override fun onShare() {
                    tournamentViewModel.trackAnalytics("A_G_T_ShareInvite")
                    tournamentViewModel.shareInvite(requireActivity())
                }

                override fun onCancel() {
                    tournamentViewModel.onShareTournamentCancel()
                }

                override fun onConfirm() {
                    tournamentViewModel.trackAnalytics("A_G_T_ShareInWowApp")
                    tournamentViewModel.shareInApp(requireActivity())
                }
            }
            )
            // Back press and outside touches do not close it, so it only goes away through one of
            // the listener actions or through hideShareDialog.
            isCancelable = false
        }
    }

    companion object

    /**
     * Called from every render whose dialog is NONE, so the visibility check turns repeated calls
     * into no-ops while nothing is on screen.
     */
    private fun hideShareDialog() {
        if (shareDialog.isVisible) {
            shareDialog.dismiss()
        }
    }

    /**
     * Run for an OpenDialog event with NONE; it asks the shared view model to close the dialog in
     * the DETAILED section.
     */
    private fun requestDetailedTournament() {
        tournamentsViewModel.closeDialog(TournamentsState.Section.DETAILED)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A translucent window without a title bar, so the fragment's layout draws over the
        // activity instead of in a framed dialog.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
    }

    /**
     * Back presses skip the default dismissal and go to onBackClicked; what follows is up to the
     * view model.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), theme) {
            override fun onBackPressed() {
                tournamentViewModel.onBackClicked()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent; the dialog window hosts the returned root.
        tournamentBinding = FragmentTournamentBinding.inflate(inflater)
        return tournamentBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Portrait is forced on each resume. The data is then fetched again, so coming back to
        // this screen reloads the tournament.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        tournamentViewModel.getData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Gives the layout's data-binding expressions access to the view model.
        tournamentBinding.setViewModel(tournamentViewModel)

        // Bound to the view lifecycle, so render and sideEffect run only while the view exists;
        // render receives every new state.
        tournamentViewModel.observe(
            viewLifecycleOwner,
            state = ::render,
            sideEffect = ::sideEffect
        )
    }

    /**
     * With no message, a generic service-unavailable text is shown.
     */
    private fun showToast(message: String? = null) {
        Toast.makeText(
            requireContext(),
            message ?: resources.getString(R.string.general_service_unavailable),
            Toast.LENGTH_LONG
        ).show()
    }

    private fun startTournament(tournament: Tournament) {
        tournamentViewModel.openGame(tournament)
    }

    /**
     * Handles one-shot events; persistent UI comes from render instead. A join success and a
     * play-again both launch the game through openGame.
     */
    private fun sideEffect(event: TournamentSideEffect) {
        when (event) {
            is Back -> {
                tournamentViewModel.trackAnalytics("A_G_JoinTimeout")
                showToast()
            }
            is Retry -> {
                showNoInternetToast()
            }
            is JoinSuccess -> {
                startTournament(event.tournament)
            }
            is PlayAgain -> {
                tournamentViewModel.trackAnalytics("A_G_T_PlayAgain")
                startTournament(event.tournament)
            }
            is Close -> tournamentsViewModel.closeOpenedTournament()
            is VideoError -> showToast(event.errorMessage)
            is OpenDialog -> {
                // Dialog kinds are split between the two paths: SHARE only arrives as state in
                // render, and the other three only as events here. Each side treats the other's
                // kinds as unreachable.
                when (event.dialog) {
                    NONE -> requestDetailedTournament()
                    SHARE -> unreachable()
                    TICKET_AWARDED -> handleTicketAwarded()
                    OUT_OF_TICKETS -> handleOutOfTickets()
                    WATCH_VIDEO_LIMIT -> handleWatchVideoLimit()
                }
            }
        }.exhaustive
    }

    private fun handleWatchVideoLimit() {
        tournamentsViewModel.showWatchVideoLimitDialog(TournamentsState.Section.DETAILED)
    }

    private fun handleTicketAwarded() {
        tournamentsViewModel.showTicketAwardedDialog(TournamentsState.Section.DETAILED)
    }

    private fun handleOutOfTickets() {
        tournamentsViewModel.showOutOfTicketsDialog(TournamentsState.Section.DETAILED)
    }

    /**
     * The application context is used for this toast, while showToast uses the fragment's context.
     */
    private fun showNoInternetToast() {
        Toast.makeText(
            requireContext().applicationContext,
            R.string.chat_private_no_internet_message,
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Binds the whole state to the layout, syncs the share dialog, sets the super-tournament
     * caption and game image, then rebuilds the details and participants once a user name exists.
     */
    private fun render(state: TournamentState) {
        tournamentBinding.setTournament(state)

        when (state.dialog) {
            NONE -> hideShareDialog()
            TournamentState.TournamentDialog.SHARE -> showShareDialog()
            TICKET_AWARDED, OUT_OF_TICKETS, WATCH_VIDEO_LIMIT -> unreachable()
        }

        val tournament = state.tournament
        if (tournament != null) {
            // Only super tournaments show the caption: "joined" text while ACTIVE, hidden once
            // FINISHED or CALCULATING, and "not joined" for every other stage.
            if (tournament.superTournament) {
                when (tournament.userTournamentStage) {
                    ACTIVE -> {
                        tournamentBinding.description.show()
                        tournamentBinding.description.text =
                            context?.resources?.getString(    R.string.super_tournaments_status_joined  )
                    }
                    FINISHED,
                    CALCULATING -> {
                        tournamentBinding.description.hide()
                    }
                    else -> {
                        tournamentBinding.description.show()
                        tournamentBinding.description.text =
                            context?.resources?.getString(  R.string.super_tournaments_status_not_joined)
                    }
                }
            } else {
                tournamentBinding.description.hide()
            }

            // The tag holds the image that is already loaded, so the same image is not loaded twice
            if (tournamentBinding.avatar.tag == null ||
                !TextUtils.equals(tournamentBinding.avatar.tag as String, tournament.gameImage)
            ) {
                // Set before the load starts, so a second render with the same URL skips it. The
                // tag must only ever hold a String, because the comparison above casts it.
                tournamentBinding.avatar.tag = tournament.gameImage
                Glide.with(tournamentBinding.root.context).load(
                    tournament.gameImage
                ).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).centerCrop().into(
                    tournamentBinding.avatar
                )
            }
        }

        // The details are built only once a user name is known. This also keeps the `currentUserName!!`
        // fallback in inflateDetails from failing.
        if (state.currentUserName != null) {
            inflateDetails(tournamentBinding.tournamentLayoutDetails, state, tournamentViewModel)

            // Null when the state has no tournament yet; updateParticipants then runs with no
            // stage, and the scroll task does nothing.
            val stage = tournament?.userTournamentStage
            // True only for a super tournament in FINISHED; for example, a super tournament that
            // is still ACTIVE gives false.
            val showWowCoin = tournament?.superTournament == true && stage == FINISHED
            updateParticipants(state.participants, stage, showWowCoin)
        }
    }

    /**
     * Does nothing unless some participant's accountId equals the view model's username. Otherwise
     * it sets the coin flag, submits the list and scrolls after the diff is applied.
     */
    private fun updateParticipants(
        tournamentParticipants: List<TournamentParticipant>,
        stage: TournamentStage?,
        showWowCoins: Boolean
    ) {
        if (tournamentParticipants.any { it.accountId == tournamentViewModel.username }) {
            if (cardWidth == 0) {
                val point: Point = getScreenSize(requireContext())
                // Two cards fit across the screen after 105 dp of reserved space; the result is
                // later used as the scroll offset.
                cardWidth = (point.x - DimensUtils.dpToPx(requireContext(), 105)) / 2
            }

            participantsAdapter.setShowWowCoins(showWowCoins)
            // The callback runs after the list diff is committed, so the scroll position refers to
            // the new items.
            participantsAdapter.submitList(tournamentParticipants) {
                // Read when the callback runs, so it captures the binding inflated by the latest
                // rebuild. The weak reference lets that binding be released if the view is gone.
                val dversityBindingWeakRef = WeakReference<ViewDataBinding>(tournamentDetailsBinding)
                // Uses isCurrentAccount rather than the accountId match above; the result is −1 if
                // no item is flagged.
                val participantPosition = tournamentParticipants.indexOfFirst { it.isCurrentAccount }
                val scrollParticipantsTask = ParticipantScrollTask(
                    dversityBindingWeakRef,
                    participantPosition, cardWidth,
                    stage
                )
                scrollParticipantsTask.run()
            }
        }
    }

    /**
     * The isAdded check stops repeated SHARE renders from showing the dialog twice, so the
     * analytics event is tracked once per showing.
     */
    private fun showShareDialog() {
        if (shareDialog.isAdded.not()) {
            tournamentViewModel.trackAnalytics("A_G_T_Share")
            shareDialog.show(childFragmentManager, shareDialog::class.simpleName)
        }
    }

    /**
     * Clears the container and inflates the layout for the user's stage directly into it, on every
     * render that has a user name. The new binding is stored for the scroll task. Only ACTIVE,
     * CALCULATING and FINISHED attach participantsAdapter.
     */
    private fun inflateDetails(
        container: ViewGroup,
        state: TournamentState,
        viewModel: TournamentViewModel
    ) {
        container.removeAllViews()
        val tournament = state.tournament
        when (tournament?.userTournamentStage) {
            OPEN -> {
                val binding = CompetitorsBinding.inflate(layoutInflater, container, true)
                tournamentDetailsBinding = binding
                // Builds the current user's avatar URL from the backend base URL and the user
                // name. The cache signature is the avatar ETag when present, else the user name,
                // so a new ETag forces a fresh download instead of a cached image.
                Glide.with(requireContext()).load(BackendApi.getInstance().config.baseUrl + String.format(
                    "/v3/avatar/get-avatar-with-default/%1\$s",
                    state.currentUserName
                )
                ).transition(CrossFadeFactory.crossFadeFactory()).diskCacheStrategy(
                    com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC
                ).listener(AnimatableRequestListener()).signature(ObjectKey(state.currentUserAvatarETAG ?: state.currentUserName!!)).placeholder(
                    R.drawable.al_icn_user_unknown_avatar
                ).transform(CircleCropTransform(binding.root.context, R.drawable.leaderboard_avatar_drop_shadow_gold_gray)).into(
                    binding.imageYou
                )
                binding.state = state
                // The click view is passed along but not used by the handler.
                binding.tournamentCallToAction.setOnClickListener { view: View ->
                    onPlayGameClicked(
                        viewModel,
                        view
                    )
                }
                binding.viewModel = viewModel
                loadPlaceholderImage(binding.imageCompetitors)
                binding.superBadge.text =
                    getString(R.string.super_tournaments_detailed_description, tournament.spotAmount)
            }
            ACTIVE -> {
                val binding = TournamentDetailsBinding.inflate(layoutInflater, container, true)
                tournamentDetailsBinding = binding
                binding.participantsList.adapter = participantsAdapter
                binding.participantsList.layoutManager =
                    LinearLayoutManagerWrapper(requireContext(), HORIZONTAL, false)
                binding.superBadge.text =
                    getString(R.string.super_tournaments_detailed_description, tournament.spotAmount)
                binding.state = state
                binding.viewModel = viewModel
            }
            // These three stages share one layout; the analytics event fires every time this
            // layout is rebuilt, which can be on each render.
            FULL, ENDING, EXPIRED -> {
                viewModel.trackAnalytics("A_G_T_Share_TournamentFullorEnded_OK")
                val binding = EndingExpiredFullTournamentLayoutBinding.inflate(
                    layoutInflater,
                    container,
                    true
                )
                tournamentDetailsBinding = binding
                binding.state = state
                binding.viewModel = viewModel
            }
            CALCULATING -> {
                val binding = TeamDetailsBinding.inflate(layoutInflater, container, true)
                tournamentDetailsBinding = binding
                binding.participantsList.layoutManager =
                    LinearLayoutManagerWrapper(requireContext(), HORIZONTAL, false)
                binding.participantsList.adapter = participantsAdapter

                binding.superBadge.text =
                    getString(R.string.super_tournaments_detailed_description, tournament.spotAmount)
                binding.state = state
                binding.viewModel = viewModel
            }
            FINISHED -> {
                val binding = FinishedTournamentBinding.inflate(layoutInflater, container, true)
                tournamentDetailsBinding = binding
                binding.participantsList.layoutManager =
                    LinearLayoutManagerWrapper(requireContext(), HORIZONTAL, false)
                binding.participantsList.adapter = participantsAdapter
                binding.badge.text =
                    getString(R.string.super_tournaments_detailed_description, tournament.spotAmount)
                binding.state = state
                binding.viewModel = viewModel
            }
            // No tournament yet (nothing stored, or the request failed): no details; the binding shows loading or the error.
            null -> Unit
            else -> unreachable()
        }
    }

    /**
     * Only requests the join; on success the view model emits JoinSuccess, and sideEffect then
     * opens the game.
     */
    private fun onPlayGameClicked(viewModel: TournamentViewModel, view: View) {
        viewModel.trackAnalytics("A_G_T_PlayGame")
        viewModel.onJoinTournamentClicked()
    }

    /**
     * The tag marks that the placeholder was already loaded into this ImageView, so a repeat call
     * on the same view returns early.
     */
    private fun loadPlaceholderImage(imageCompetitors: ImageView) {
        if (imageCompetitors.tag != null && TextUtils.equals(imageCompetitors.tag as String, "placeholder")) {
            return
        }

        imageCompetitors.tag = "placeholder"
        Glide.with(requireContext()).load(
            R.drawable.tournament_vs_placeholder
        ).transition(CrossFadeFactory.crossFadeFactory()).diskCacheStrategy(
            com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC
        ).signature(ObjectKey("")).placeholder(R.drawable.al_icn_user_unknown_avatar)
            .transform(CircleCropTransform(requireContext().applicationContext, R.drawable.leaderboard_avatar_drop_shadow_gray))
            .into(imageCompetitors)
    }

    /**
     * Scrolls the participant list of the given binding so the item at position sits offset pixels
     * from the list's start. It holds the binding weakly and returns if it has been collected.
     */
    private class ParticipantScrollTask(
        private val bindingRef: WeakReference<ViewDataBinding>,
        private val position: Int,
        private val offset: Int,
        private val status: TournamentStage?
    ) : Runnable {

        override fun run() {
            val binding = bindingRef.get() ?: return

            status?.let {
                // Each cast must match the layout inflateDetails inflates for that stage: ACTIVE
                // uses TournamentDetailsBinding, FINISHED uses FinishedTournamentBinding, and
                // CALCULATING uses TeamDetailsBinding. Position 0 (already first) and −1 (not
                // found) leave the list where it is, and other or null stages do nothing.
                when (it) {
                    ACTIVE -> if (position > 0) {
                        ((binding as TournamentDetailsBinding).participantsList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                            position,
                            offset
                        )
                    }
                    FINISHED -> if (position > 0) {
                        ((binding as FinishedTournamentBinding).participantsList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                            position,
                            offset
                        )
                    }
                    CALCULATING -> if (position > 0) {
                        ((binding as TeamDetailsBinding).participantsList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                            position,
                            offset
                        )
                    }
                    else -> Unit
                }
            }
        }
    }
}
