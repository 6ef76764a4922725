/*
 * Hilt-injected activity that inflates its view binding in onCreate and sets its root as the
 * content view, so the public binding field is only usable after onCreate has run.
 */
package com.velvevel.talk.tournaments.view

import android.os.Bundle
import com.velvevel.talk.tournaments.databinding.ActivityTournamentsBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TournamentsActivity : Hilt_TournamentsActivity() {

    lateinit var binding: ActivityTournamentsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTournamentsBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
