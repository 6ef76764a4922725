/*
 * Fragment that only shows the fragment_blank layout.
 */
package com.velvevel.talk.basecomponents

import androidx.fragment.app.Fragment
import com.velvevel.uicomponents.R

class BlankFragment : Fragment(R.layout.fragment_blank)
