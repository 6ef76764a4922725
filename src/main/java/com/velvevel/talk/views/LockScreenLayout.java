/*
 * Screen for switching the lock-screen ads feature on and off, driven by a LockScreenModel whose
 * status is a string. After inflation the views are bound, and the switch gets a touch gate and a
 * change listener. setLockScreenModel then stores the model and calls onChange, which copies the
 * status into the switch and redraws the labels from the switch's state. User toggles travel the
 * other way, as "ON" or "OFF" strings sent to the LockScreenListener, and the top bar's back
 * button forwards to onBackPressed.
 */
package com.velvevel.talk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.interfaces.ModelListener;
import com.velvevel.talk.pojos.views.LockScreenModel;
import com.velvevel.talk.utils.ViewUtils;
import com.velvevel.talk.views.customwidgets.CustomSwitch;

public class LockScreenLayout extends BaseLayout implements ModelListener<LockScreenModel> {

    //region DECLARATIONS
    private TextView titleLabel;
    private TextView subtitleOnLabel;
    private TextView subtitleOffLabel;
    private TextView switchLabel;
    private CustomSwitch statusSwitch;

    private LockScreenModel model;

    /**
     * Package-private; receives status selections and back presses. It must be set before the user
     * can toggle the switch or press back, because both handlers call it directly.
     */
    LockScreenListener viewListener;
    //endregion

    //region CONSTRUCTORS
    public LockScreenLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
    //endregion

    //region CLASS METHODS
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        titleLabel = findViewById(R.id.lockscreen_ads_title_label);
        subtitleOnLabel = findViewById(R.id.lockscreen_ads_subtitle_label_on);
        subtitleOffLabel = findViewById(R.id.lockscreen_ads_subtitle_label_off);

        switchLabel = findViewById(R.id.lockscreen_ads_switch_label);
        statusSwitch = findViewById(R.id.lockscreen_ads_status_switch);

        // The touch gate is installed before the change listener; both need the switch already
        // found above.
        statusSwitch.setOnTouchEventListener(this::isTouchAllowed);
        statusSwitch.setOnCheckedChangeListener(this::onSwitchChanged);

        setupBackButton();
    }
    private boolean isTouchAllowed(MotionEvent event) {
        // Every action other than ACTION_DOWN returns true; only the press that starts a gesture
        // is referred to ViewUtils.isActionAllowed.
        return (event.getAction() != MotionEvent.ACTION_DOWN) || ViewUtils.isActionAllowed(getContext());
    }

    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        // Maps the boolean to the model's string values, so checked becomes "ON" and unchecked
        // becomes "OFF".
        viewListener.onStatusSelected(isChecked ? "ON" : "OFF");
    }

    @Override
    public void onChange() {
        updateSwitchState();
    }

    private void setupBackButton() {
        final View topBarLayout = findViewById(R.id.topbar_layout);
        final Button backButton = topBarLayout.findViewById(R.id.topbar_gen_backButton);

        backButton.setOnClickListener(this::onBackButtonClick);
        backButton.setText(getContext().getString(R.string.lockscreen_ads_section_title));
    }

    private void onBackButtonClick(final View view) {
        getViewListener().onBackPressed();
    }

    private void updateSwitchState() {
        // Any status other than exactly "ON", including null, leaves the switch unchecked.
        // updateLabels then reads the switch, not the model.
        statusSwitch.setCheckedSilently("ON".equals(model.getStatus()));
        updateLabels();
    }

    private void updateLabels() {
        // Title, subtitle and switch caption all follow the switch's current checked state. The
        // hidden subtitle uses INVISIBLE, not GONE, so it keeps its space in the layout.
        if (statusSwitch.isChecked()) {
            titleLabel.setText(getResources().getString(R.string.lockscreen_changer_title));

            subtitleOnLabel.setVisibility(View.VISIBLE);
            subtitleOffLabel.setVisibility(View.INVISIBLE);

            switchLabel.setText(getResources().getString(R.string.gen_turn_off));
        } else {
            titleLabel.setText(getResources().getString(R.string.lockscreen_turn_on_title));

            subtitleOffLabel.setVisibility(View.VISIBLE);
            subtitleOnLabel.setVisibility(View.INVISIBLE);

            switchLabel.setText(getResources().getString(R.string.gen_turn_on));
        }
    }

    /**
     * Stores the model and refreshes at once. The switch and labels are bound in onFinishInflate,
     * so this must be called after inflation and with a non-null model.
     */
    public void setLockScreenModel(final LockScreenModel model) {
        this.model = model;

        onChange();
    }

    public void setViewListener(final LockScreenListener listener) {
        viewListener = listener;
    }

    private LockScreenListener getViewListener() {
        return viewListener;
    }
    //endregion

    //region INNER CLASSES
    public interface LockScreenListener {
        void onStatusSelected(final String status);
        void onBackPressed();
    }
    //endregion
}
