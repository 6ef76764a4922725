/*
 * Shows the test-suite splash screen with the SDK version and a close button that finishes the
 * host activity. While resumed, it registers for event codes 3 and 7 and posts both as delayed
 * messages on the bus's main-thread handler, timed by two integer resources. Code 3 reveals the
 * progress group and the close button, and code 7 swaps the progress text for the extended-fetch
 * message. onPause unregisters and clears the pending messages.
 */
package com.fyber.offerwall;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fyber.fairbid.sdk.R;
import com.fyber.fairbid.sdk.testsuite.bus.EventBus;

@SuppressWarnings("PMD.FormalParameter")
public final class SplashScreenFragment extends Fragment {

    /**
     * Held in a field so unregisterReceiver gets the same instance that registerReceiver was
     * given.
     */
    public final Handler.Callback messageCallback = this::handleEventMessage;

    @Override
    public final View onCreateView(final LayoutInflater inflater,
                                   final ViewGroup container,
                                   final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fb_fragment_splash_screen, container, false);

        ((TextView) view.findViewById(R.id.sdk_version))
                .setText(getString(R.string.fb_ts_sdk_version, "3.41.0"));
        view.findViewById(R.id.TestSuite_CloseImageButton).setOnClickListener(this::onCloseClicked);
        return view;
    }

    @Override
    public final void onPause() {
        EventBus.unregisterReceiver(3, messageCallback);
        EventBus.unregisterReceiver(7, messageCallback);

        final Handler eventBus = EventBus.eventBusMainThread;
        // Clearing the pending messages means the next onResume restarts both timers from zero
        // instead of leaving older ones queued.
        eventBus.removeMessages(7);
        eventBus.removeMessages(3);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        EventBus.registerReceiver(3, messageCallback);
        EventBus.registerReceiver(7, messageCallback);

        final Handler eventBus = EventBus.eventBusMainThread;
        eventBus.sendEmptyMessageDelayed(3,
                getResources().getInteger(R.integer.fb_splash_screen_min_duration));
        eventBus.sendEmptyMessageDelayed(7,
                getResources().getInteger(R.integer.fb_splash_screen_extended_duration));
    }

    private void onCloseClicked(final View view) {
        getActivity().finish();
    }

    private boolean handleEventMessage(final Message msg) {
        switch (msg.what) {
            // minimum splash duration elapsed
            case 3:
                getView().findViewById(R.id.progress_group).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.TestSuite_CloseImageButton).setVisibility(View.VISIBLE);
                break;

            // extended splash duration elapsed
            case 7:
                final TextView message = getView().findViewById(R.id.progress_message);
                message.setText(R.string.fb_ts_configuration_fetching_extended);
                break;

            default:
                break;
        }
        // Returning false reports the message as not consumed, so the handler's own handling still
        // runs.
        return false;
    }
}
