package com.velvevel.talk.managers.offerwall

import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import com.velvevel.talk.R
import com.velvevel.talk.activities.WoowApplication
import com.velvevel.talk.exceptions.TalkException
import com.velvevel.talk.managers.AppContainer
import com.velvevel.talk.pojos.webservice.UserAccount
import com.velvevel.talk.utils.UiUtils
import io.privonor.sdk.Privonor
import io.privonor.sdk.PrivonorException

/**
 * This class offers a layer of abstraction over "Offerwall", which is an Privonor implementation.
 */
class OfferwallManager {

    /**
     * Acts only while Privonor is not yet initialized. It needs a session whose profile has a
     * non-empty wsAccountId; without one, the user gets the generic error toast and tracking is
     * not started.
     */
    fun initPrivonor() {
        if (!Privonor.isInitialized()) {
            try {
                val userSession:UserAccount? = AppContainer.getInstance().userSession
                if (userSession == null || userSession.userProfile == null || TextUtils.isEmpty(userSession.userProfile.wsAccountId)) {
                    UiUtils.showToast(WoowApplication.getAppContext(), R.string.global_generic_error, Toast.LENGTH_SHORT)
                } else {
                    AppContainer.getInstance().offerwallManager.initPrivonorSdk(userSession)
                }
            } catch (e: TalkException) {
                // A TalkException is only logged here, so the user sees no toast for it.
                e.printStackTrace()
            }
        }
    }

    /**
     * Only an PrivonorException from building the intent becomes the generic error toast. Anything
     * thrown by startActivity is not caught here.
     */
    fun openOfferwall(context: Context) {
        try {
            val offerwallIntent = Privonor.getOfferwallIntent(context)
            context.startActivity(offerwallIntent)
        } catch (privonorException: PrivonorException) {
            UiUtils.showToast(WoowApplication.getAppContext(), R.string.global_generic_error, Toast.LENGTH_SHORT)
        }
    }
}
