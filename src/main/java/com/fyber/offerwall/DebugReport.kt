/*
 * Builds plain-text debug reports. Helpers describe a network result, a mediation request or a
 * timed span as a tree of TreeNode values. TreeNode.render turns a tree into indented lines with
 * branch connectors, and drawBox frames any title and text in a bordered box. No state is kept
 * between calls.
 */
package com.fyber.offerwall

import android.view.Gravity
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.ads.banner.BannerSize
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Framework
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.request.MediationRequest
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal object DebugReport {

    /**
     * Sizes the box to the longest title or text line plus two. For example, title "Ad" and text
     * "abc\nhello" give maxLineLen 7. Each border is then a corner, 7 edge characters and a
     * corner, and each content row is a side, a space, the line padded to 6, and a side, so both
     * are 9 wide. A null or blank title drops the title and its divider, and blank text drops the
     * body.
     */
    fun drawBox(title: String?, text: String?): String {
        // Tabs become two spaces before measuring, so the measured width matches what is printed.
        val treeTitle = title?.replace("\t", "  ").orEmpty()
        val treeText = text?.replace("\t", "  ").orEmpty()

        val maxLineLen = maxOf(
            treeTitle.lineSequence().maxByOrNull(String::length)?.length ?: 0,
            treeText.lineSequence().maxByOrNull(String::length)?.length ?: 0
        ) + 2

        return with(StringBuilder()) {
            append("\u250F").append("\u2501".repeat(maxLineLen)).append("\u2513\n")
            if (treeTitle.isNotBlank()) {
                append(drawBoxLines(maxLineLen, treeTitle))
                // The divider has the same width as the borders and separates the title rows from
                // the body rows.
                append("\n\u2520").append("\u2500".repeat(maxLineLen)).append("\u2528\n")
            }
            if (treeText.isNotBlank()) {
                append(drawBoxLines(maxLineLen, treeText))
                append("\n")
            }
            append("\u2517").append("\u2501".repeat(maxLineLen)).append("\u251B")
        }.toString()
    }

    /**
     * Each row is padded to maxLineLen - 1, so with the leading side, the space and the trailing
     * side it is maxLineLen + 2 wide, the same as the borders. Rows are joined by newlines with no
     * trailing newline, which drawBox adds itself.
     */
    fun drawBoxLines(maxLineLen: Int, text: String) =
        with(StringBuilder()) {
            text.lineSequence().forEachIndexed { idx, line ->
                if (idx > 0) append("\n")
                append("\u2503 ").append(line.padEnd(maxLineLen - 1)).append("\u2503")
            }
        }.toString()

    /**
     * The root names the network, and its children list the instance id and the pricing value. A
     * fetch-result line follows, reading "Fill" on success and the failure's toString otherwise.
     */
    fun networkReport(networkResult: NetworkResult): TreeNode =
        TreeNode(
            "Network name: ${networkResult.networkModel.name}",
            mutableListOf<TreeNode>().apply {
                add(TreeNode("instance id: ${networkResult.networkModel.instanceId}", emptyList()))
                add(TreeNode("pricing value: ${networkResult.pricingValue}", emptyList()))
                val isNYR =
                    (networkResult.fetchResult.fetchFailure?.errorType == RequestFailure.NOT_YET_REQUESTED)
                // A network whose only failure is NOT_YET_REQUESTED gets no fetch line at all.
                if (!networkResult.fetchResult.isSuccess && isNYR) { /* no-op */ } else
                    add(
                        TreeNode(
                            "fetch result: ${if (networkResult.fetchResult.isSuccess) "Fill" else networkResult.fetchResult.fetchFailure.toString()}",
                            emptyList()
                        )
                    )
            }
        )

    /**
     * A null request yields a root with a single "No mediation request" child. Otherwise the
     * session id, auto-request flag and test-suite flag are listed, and a Banner subtree is added
     * only for BANNER requests.
     */
    fun requestReport(mediationRequest: MediationRequest?): TreeNode =
        TreeNode(
            "Request",
            mutableListOf<TreeNode>().apply {
                if (mediationRequest != null) {
                    add(
                        TreeNode(
                            "Mediation session id: ${mediationRequest.mediationSessionId}",
                            emptyList()
                        )
                    )
                    add(TreeNode("Is auto-request: ${mediationRequest.isAutoRequest}", emptyList()))
                    add(
                        TreeNode(
                            "Is testsuite request: ${mediationRequest.isTestSuiteRequest}",
                            emptyList()
                        )
                    )

                    if (mediationRequest.adType == Constants.AdType.BANNER) {
                        add(
                            TreeNode(
                                "Banner",
                                mutableListOf<TreeNode>().apply {
                                    add(
                                        TreeNode(
                                            "Is refresh: ${mediationRequest.isRefresh}",
                                            emptyList()
                                        )
                                    )
                                    // Adds an Options subtree when internalBannerOptions is
                                    // present, and otherwise the single line "Options: No banner
                                    // options".
                                    mediationRequest.internalBannerOptions?.let { ibo ->
                                        add(
                                            TreeNode(
                                                "Options:",
                                                mutableListOf<TreeNode>().apply {
                                                    add(
                                                        TreeNode(
                                                            when {
                                                                // Order matters: a container wins over any gravity,
                                                                // so a container with position TOP still reads "User
                                                                // managed view".
                                                                ibo.container != null -> "User managed view"
                                                                ibo.position == Gravity.TOP -> "Shown at the top"
                                                                ibo.position == Gravity.BOTTOM -> "Shown at the bottom"
                                                                else -> "No idea"
                                                            },
                                                            emptyList()
                                                        )
                                                    )
                                                    // Any size other than SMART is labelled MREC.
                                                    add(
                                                        TreeNode(
                                                            if (ibo.bannerSize == BannerSize.SMART) {
                                                                "SMART"
                                                            } else {
                                                                "MREC"
                                                            },
                                                            emptyList()
                                                        )
                                                    )
                                                    add(
                                                        TreeNode(
                                                            if (ibo.isAdaptive) "Adaptive"
                                                            else "Non adaptive",
                                                            emptyList()
                                                        )
                                                    )
                                                    add(
                                                        TreeNode(
                                                            "Refresh mode - ${ibo.refreshMode}",
                                                            emptyList()
                                                        )
                                                    )
                                                }
                                            )
                                        )
                                    } ?: add(TreeNode("Options: No banner options", emptyList()))

                                    // True only when Framework.framework equals "unity3d".
                                    add(
                                        TreeNode(
                                            "Is this using a popup window: ${Framework.framework == "unity3d"}",
                                            emptyList()
                                        )
                                    )
                                }
                            )
                        )
                    }
                } else {
                    add(TreeNode("No mediation request", emptyList()))
                }
            }
        )

    /**
     * Duration is endTime - startTime as a Kotlin Duration, so 1500 ms prints as 1.5s, and an end
     * before the start gives a negative duration.
     */
    fun timedReport(description: String, startTime: Long, endTime: Long) =
        TreeNode(
            description,
            listOf(
                TreeNode("Start time: - ${formatTime(startTime)}", emptyList()),
                TreeNode("End time: - ${formatTime(endTime)}", emptyList()),
                TreeNode(
                    "Duration - ${(endTime - startTime).toDuration(DurationUnit.MILLISECONDS)}",
                    emptyList()
                )
            )
        )

    /**
     * The value is formatted as an epoch-millisecond date in the default time zone. From one hour
     * (3600000 ms) up the hour field is printed, and below that a literal 00 replaces it. For
     * example, 90000 in a UTC zone prints 00:01:30.000.
     */
    fun formatTime(value: Long): String =
        if (value >= TimeUnit.HOURS.toMillis(1L)) {
            String.format(Locale.ENGLISH, "%1\$tH:%1\$tM:%1\$tS.%1\$tL", value)
        } else {
            String.format(Locale.ENGLISH, "00:%1\$tM:%1\$tS.%1\$tL", value)
        }

    /**
     * An immutable text node with ordered children, rendered depth first.
     */
    data class TreeNode(
        val node: String,
        val children: List<TreeNode>,
    ) {
        /**
         * Renders each child recursively, drops blank lines and indents the rest. A non-last child
         * gets a tee on its first line and a vertical bar on its other lines, so the branch
         * continues to later siblings. The last child gets a corner and plain spaces. For example,
         * A with children B (which has child C) and D renders as A, ├── B, │   └── C, └── D on
         * four lines.
         */
        fun render() =
            with(StringBuilder(node)) {
                val lastChild = children.lastIndex
                children.forEachIndexed { childIndex, child ->
                    "${child.render()}".let { childTree ->
                        if (childIndex < lastChild) {
                            childTree.lineSequence().filterNot { it.isBlank() }
                                .forEachIndexed { idx, line ->
                                    append("\n")
                                    append(
                                        if (idx == 0) {
                                            "├── $line"
                                        } else {
                                            "│   $line"
                                        }
                                    )
                                }
                        } else {
                            childTree.lineSequence()
                                .filterNot { it.isBlank() }
                                .forEachIndexed { idx, line ->
                                    append("\n")
                                    append(if (idx == 0) "└── $line" else "    $line")
                                }
                        }
                    }
                }
            }.toString()
    }
}
