package com.velvevel.talk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.enums.OnboardingStep;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The app started from the launcher icon by a user who signed in and finished onboarding before. */
@RunWith(RobolectricTestRunner.class)
public class SignedInColdStartJobsTest extends JobsTestBase {

    @Test
    public void launcherStaysOnItsTabsWhileTheServiceSignsInAndLogsIntoChat() throws Exception {
        answer("/v3/authentication/signin4", 200, SignedInLaunchJobsTest.SIGNIN_OK);
        // The tournaments tab's lists, read while the launcher builds its pages.
        answer("/v3/games/tournaments/list", 200, "[]");
        storedCredentials("alice", "secret");
        AppContainer.getInstance().getOnboardingManager().setCurrentStep(OnboardingStep.CONTACTS_PERMISSIONS);
        AppContainer.getInstance().getOnboardingManager().setOnboardingFinished(null);

        MainActivity main = startFromTheLauncher();

        await(AppContainer.getInstance().getUserCache()::isFullyLoggedIn);
        assertFalse(String.valueOf(nextStarted(main)), main.isFinishing());
        assertEquals("alice@chat.example", AppContainer.getInstance().getWoowTalkApi().GetLoggedJid().BareJidStr());
        ViewPager pager = main.findViewById(R.id.pager);
        assertEquals(5, pager.getAdapter().getCount());
        // The contacts page opens first; a tap on a tab shows its page.
        assertEquals(2, pager.getCurrentItem());
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals(5, strip.getChildCount());
        strip.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());
    }
}
