/*
 * Hosts a DoGoodFragment under its class-name tag and tells it, through ActivityView, whether the
 * screen is in portrait. Orientation is read on resume and on configuration changes, stored in
 * isPortrait, and sent to the fragment 250 ms later from the main looper. Window focus changes are
 * passed through immediately. The fragment is looked up by tag every time, so nothing happens
 * while it is absent.
 */
package com.velvevel.talk.activities

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.velvevel.talk.R
import com.velvevel.talk.fragments.DoGoodFragment
import com.velvevel.talk.pojos.interfaces.ActivityView

class DoGoodActivity : AppCompatActivity() {

    /**
     * Keeps its previous value when the orientation is neither landscape nor portrait, such as
     * undefined.
     */
    private var isPortrait = false

    /**
     * Returns null when no fragment has the tag or the fragment does not implement ActivityView.
     */
    private fun getFragment(): ActivityView? {
        return supportFragmentManager.findFragmentByTag(DoGoodFragment::class.simpleName) as? ActivityView
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isPortrait = false
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isPortrait = true
        }

        // The delayed task reads isPortrait when it runs, not when it is posted. If another change
        // comes within the 250 ms, the later value is the one sent.
        Handler(Looper.getMainLooper()).postDelayed({
            getFragment()?.setBusy(isPortrait)
        }, 250L)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_do_good)

        // The !! throws if the layout has no backButton.
        findViewById<Button>(R.id.backButton)!!.setOnClickListener {
            onBackPressed()
        }

        // Runs on every onCreate whether or not state is being restored, so a new fragment always
        // replaces whatever the container holds.
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, DoGoodFragment(), DoGoodFragment::class.simpleName)
                .commit()
    }

    override fun onResume() {
        super.onResume()
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isPortrait = false
        } else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isPortrait = true
        }

        Handler(Looper.getMainLooper()).postDelayed({
            getFragment()?.setBusy(isPortrait)
        }, 250L)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        getFragment()?.onWindowFocusChanged(hasFocus)
    }
}
