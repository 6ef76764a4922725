/*
 * Shows the daily reward collection screen: a countdown to the next reward, a collect button with
 * a progress bar, and a list of reward sources. The view model is taken from the parent fragment,
 * so its state and the collect action are shared with that parent. The load state drives the
 * button's enabled and progress state and the error dialog, and the reward info drives the
 * countdown text. The reward items are drawn once into the content layout: daily-income rows
 * first, then a bold network header and the network rows. A press on collect checks for a network
 * connection before it asks the view model to collect.
 */
package com.velvevel.talk.new_arch.kt.presentation.ui.ubi.daily_reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.facebook.shimmer.ShimmerFrameLayout
import com.torlarex.pojolib.backendapi.leaderboards.Duration
import com.velvevel.talk.R
import com.velvevel.talk.databinding.BoldTextItemBinding
import com.velvevel.talk.databinding.ButtonProgressBinding
import com.velvevel.talk.databinding.IconTitleItemBinding
import com.velvevel.talk.managers.AppContainer
import com.velvevel.talk.new_arch.kt.business.domain.ubi.UbiCategory.UbiCategoryFlipkart
import com.velvevel.talk.new_arch.kt.business.domain.ubi.UbiCategory.UbiCategoryGames
import com.velvevel.talk.new_arch.kt.business.domain.ubi.UbiCategory.UbiCategoryKeypad
import com.velvevel.talk.new_arch.kt.business.domain.ubi.UbiCategory.UbiCategoryOffers
import com.velvevel.talk.new_arch.kt.business.domain.ubi.UbiCategory.UbiCategoryRemit
import com.velvevel.talk.new_arch.kt.business.domain.ubi.UbiCategory.UbiCategoryShop
import com.velvevel.talk.new_arch.kt.business.domain.ubi.UbiCategory.UbiCategoryUbi
import com.velvevel.talk.new_arch.kt.business.domain.ubi.UbiCategory.UbiCategoryUndefined
import com.velvevel.talk.new_arch.kt.business.domain.ubi.UbiRecordType
import com.velvevel.talk.utils.DeviceUtils
import com.velvevel.talk.utils.LeaderboardDateUtils
import com.velvevel.talk.views.WoowAlertDialog as AppAlertDialog

/**
 * This fragment displays the reward countdown, the collect button and the reward sources.
 */
class DailyRewardCollectFragment: Fragment() {

    /**
     * The view model is scoped to the parent fragment's store, so this fragment must be hosted
     * inside another fragment; requireParentFragment throws if it is not.
     */
    private val viewModel: DailyRewardParentViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )
    /**
     * Keeps only the most recently built dialog so onPause can dismiss it; each show method
     * replaces this reference.
     */
    private var dialog: AppAlertDialog? = null
    lateinit var binding: ButtonProgressBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no parent container, ignoring the
        // inflater and container arguments.
        binding = ButtonProgressBinding.inflate(layoutInflater)
        // The shimmer keeps running until updateCountdown gets at least one whole second and stops
        // it.
        binding.includedBar.shimmerLayout.startShimmerAnimation()
        binding.includedBar.shimmerLayout.setAngle(ShimmerFrameLayout.MaskAngle.CW_180)
        binding.button.setOnClickListener { onClickCollect(it) }
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Both dialogs are non-cancelable, so dismissing them here keeps one from staying on
        // screen after the fragment pauses.
        dialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so the event is tracked again each time the view is
        // rebuilt, not once per fragment instance.
        AppContainer.getInstance().offlineManager.trackEvent("A_EM_UBI_Collect", null)
        viewModel.loadState.observe(viewLifecycleOwner) {
            // LOADING shows the progress bar and disables the button, and ERROR shows the error
            // dialog and re-enables it; any other state changes nothing here.
            when (it) {
                DailyRewardState.LOADING -> showCollectLoading()
                DailyRewardState.ERROR -> {
                    showUnexpectedErrorDialog()
                    hideCollectLoading()
                }
                else -> {}
            }
        }
        viewModel.rewardInfo.observe(viewLifecycleOwner) {
            if (it != null) {
                // targetTime is passed through as milliseconds; a null reward info leaves the
                // countdown as it was.
                updateCountdown(it.targetTime)
            }
        }
        // UBI Sources
        viewModel.rewardItems.observe(viewLifecycleOwner) {
            // Rows are built only while the content layout is empty, so later emissions of
            // rewardItems neither duplicate nor refresh the rows already shown.
            if (binding.contentLayout.childCount == 0) {
                val listDailyIncome = it.filter { item -> item.recordType == UbiRecordType.DAILY_INCOME }
                for (item in listDailyIncome) {
                    val bindingIO = IconTitleItemBinding.inflate(layoutInflater)
                    // Only the UbiCategoryUbi key sets an icon and title; any other daily-income
                    // row shows just its amount over the item layout's defaults.
                    if (item.txType == UbiCategoryUbi().key) {
                        val category = UbiCategoryUbi()
                        bindingIO.icon.setImageResource(category.icon)
                        bindingIO.title.setText(getString(category.displayName))
                    }
                    // Uses the default locale with four decimals, for example an amount of 1.5
                    // becomes "1.5000".
                    bindingIO.subtitle.setText(String.format("%.4f", item.amount))
                    binding.contentLayout.addView(bindingIO.root)
                }
                // Bold text item
                val listNetwork = it.filter { item -> item.recordType == UbiRecordType.NETWORK }
                // The network header is added only when at least one network item exists.
                if (listNetwork.isNotEmpty()) {
                    val bindingBT = BoldTextItemBinding.inflate(layoutInflater)
                    bindingBT.textView.setText(getString(R.string.vitrine_network))
                    binding.contentLayout.addView(bindingBT.root)
                }
                // Network sources
                for (item in listNetwork) {
                    val bindingIO = IconTitleItemBinding.inflate(layoutInflater)
                    // Each branch compares txType with the key of a freshly built category
                    // instance, and the first match wins.
                    when (item.txType) {
                        UbiCategoryGames().key -> {
                            val category = UbiCategoryGames()
                            bindingIO.icon.setImageResource(category.icon)
                            bindingIO.title.setText(getString(category.displayName))
                        }
                        UbiCategoryOffers().key -> {
                            val category = UbiCategoryOffers()
                            bindingIO.icon.setImageResource(category.icon)
                            bindingIO.title.setText(getString(category.displayName))
                        }
                        UbiCategoryShop().key -> {
                            val category = UbiCategoryShop()
                            bindingIO.icon.setImageResource(category.icon)
                            bindingIO.title.setText(getString(category.displayName))
                        }
                        UbiCategoryKeypad().key -> {
                            val category = UbiCategoryKeypad()
                            bindingIO.icon.setImageResource(category.icon)
                            bindingIO.title.setText(getString(category.displayName))
                        }
                        UbiCategoryRemit().key -> {
                            val category = UbiCategoryRemit()
                            bindingIO.icon.setImageResource(category.icon)
                            bindingIO.title.setText(getString(category.displayName))
                        }
                        UbiCategoryFlipkart().key -> {
                            val category = UbiCategoryFlipkart()
                            bindingIO.icon.setImageResource(category.icon)
                            bindingIO.title.setText(getString(category.displayName))
                        }
                        else -> {
                            // Unknown types get the generic earnings icon and the raw txType as
                            // title, so the title is set directly instead of through getString.
                            val category = UbiCategoryUndefined(icon = R.drawable.icn_earnings_unknown, displayName = item.txType)
                            bindingIO.icon.setImageResource(category.icon)
                            bindingIO.title.setText(category.displayName)
                        }
                    }
                    bindingIO.subtitle.setText(String.format("%.4f", item.amount))
                    binding.contentLayout.addView(bindingIO.root)
                }
            }
        }
    }

    private fun showCollectLoading() {
        // Shows the progress bar and disables the button so collect cannot be pressed again while
        // loading.
        binding.progressBar.visibility = View.VISIBLE
        binding.button.isEnabled = false
    }

    private fun hideCollectLoading() {
        binding.progressBar.visibility = View.GONE
        binding.button.isEnabled = true
    }

    private fun showNoInternetDialog() {
        // Built non-cancelable, so the OK button or the dismiss in onPause is what closes it.
        dialog = AppAlertDialog.Builder(
            context,
            AppAlertDialog.AlertType.ALERT_OK,
            getString(R.string.please_enable_internet),
        )
            .setPositiveButton(getString(R.string.ok), null)
            .setCancelable(false)
            .build()
        dialog?.show()
    }

    private fun showUnexpectedErrorDialog() {
        dialog = AppAlertDialog.Builder(
            context,
            AppAlertDialog.AlertType.ALERT_OK,
            getString(R.string.unexpected_error_message)
        )
            .setPositiveButton(getString(R.string.ok), null)
            .setCancelable(false)
            .build()
        dialog?.show()
    }

    private fun updateCountdown(ms: Long) {
        // Integer division drops partial seconds: 999 ms gives 0 and changes nothing, while 61000
        // ms gives 61 seconds and updates the text.
        if (ms / 1000 > 0) {
            if (binding.includedBar.shimmerLayout.isAnimationStarted) {
                binding.includedBar.shimmerLayout.stopShimmerAnimation()
            }
            // Only hours and minutes of the computed duration are shown, zero-padded to two
            // digits, so a duration of 3 hours 5 minutes reads "03h : 05m" and any seconds are
            // dropped.
            val duration = computeResetDuration(ms / 1000)
            val hoursStr = String.format("%02dh", duration.hours)
            val minutesStr = String.format("%02dm", duration.minutes)
            binding.includedBar.secondText.text = "$hoursStr : $minutesStr"
        }
    }

    /**
     * Takes seconds, not milliseconds, as updateCountdown divides before calling.
     */
    private fun computeResetDuration(timeUntil: Long): Duration = LeaderboardDateUtils.computeResetDuration(timeUntil)

    private fun onClickCollect(view: View) {
        // When offline, the view model is not called and the loading state does not change; the
        // dialog is shown instead.
        if (DeviceUtils.isNetworkConnected(context)) {
            viewModel.onCollectPressed()
        } else {
            showNoInternetDialog()
        }
    }

    companion object {
        /**
         * Takes no arguments, since all data comes from the parent-scoped view model.
         */
        fun create(): DailyRewardCollectFragment {
            return DailyRewardCollectFragment()
        }
    }

}
