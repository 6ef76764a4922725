package com.velvevel.talk.tournaments.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;

import com.velvevel.talk.tournaments.viewmodel.TournamentsState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The data binding of the tournaments tab header (TournamentsFragment.configureTab) inflates and binds. */
@RunWith(RobolectricTestRunner.class)
public class TournamentsViewPagerTabBindingTest {

    @Test
    public void inflatesLayoutAndBindsBadgeCount() {
        TournamentsViewPagerTabBinding binding =
                TournamentsViewPagerTabBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));
        assertSame(binding.getRoot(), binding.mRootLayout);
        assertNotNull(binding.secondText);

        TournamentsState state = new TournamentsState(0, 5, null, null, new TournamentsState.Dialog.InfoDialog(null));
        binding.setItem(state);
        ShadowLooper.idleMainLooper();
        assertEquals("5", binding.firstText.getText().toString());
        assertEquals(View.VISIBLE, binding.firstText.getVisibility());

        binding.setItem(state.copy(0, 0, null, null, state.getDialog()));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, binding.firstText.getVisibility());
    }
}
