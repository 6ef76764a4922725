/*
 * Fragment that shows one tutorial page. newInstance stores the page id, title, drawable and text
 * in the arguments bundle, onCreate copies them into fields, and onCreateView binds them to a
 * ScrollTextBinding layout. Keeping the values in arguments lets the framework rebuild the page
 * with its content after recreation.
 */
package com.velvevel.talk.new_arch.kt.presentation.ui.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.velvevel.talk.databinding.ScrollTextBinding
import com.velvevel.talk.fragments.NetworkStatusFragment

class TutorialPageFragment : NetworkStatusFragment() {

    private var title: String? = null
    private var imageRes: Int? = null
    private var text: String? = null
    private var pageId: Int = 0

    companion object {

        fun newInstance(pageId: Int, title: String, @DrawableRes imageRes: Int, text: String): TutorialPageFragment {
            val fragment = TutorialPageFragment()
            val bundle = Bundle()
            bundle.putInt("pageId", pageId)
            bundle.putString("title", title)
            bundle.putInt("image", imageRes)
            bundle.putString("text", text)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            pageId = it.getInt("pageId")
            title = it.getString("title")
            // getInt yields 0 for a missing key, so once arguments exist imageRes is never null;
            // the null check in onCreateView only skips the image when there were no arguments.
            imageRes = it.getInt("image")
            text = it.getString("text")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ScrollTextBinding.inflate(layoutInflater)

        binding.subtitleText.text = title
        imageRes?.let {
            binding.iconImage.setImageResource(it)
        }
        binding.titleText.text = text

        return binding.root
    }
}
