package com.velvevel.talk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.interfaces.ModelListener;
import com.velvevel.talk.pojos.views.NotificationsSettingsModel;

/**
 * Root of the notification settings screen (settings_notifications_v2, NotificationsSettingsActivity):
 * a back button, the title and one switch per account notification flag (daily and hourly
 * earnings, new awards, country and club competitions). The rows are built here in code. The
 * switches show the model (redrawn on its onChange) and report each user toggle to the
 * ViewListener, which sends the flag to the API; the model itself is refreshed from the account.
 */
public class NotificationsSettingsLayout extends BaseLayout implements ModelListener<NotificationsSettingsModel> {

    public interface ViewListener {
        void onBackClicked();

        void onEarningsNotificationDailyChanged(Boolean enabled);

        void onEarningsNotificationHourlyChanged(Boolean enabled);

        void onAwardsNewNotificationChanged(Boolean enabled);

        void onCountryCompetitionNotificationsChanged(Boolean enabled);

        void onClubCompetitionNotificationsChanged(Boolean enabled);
    }

    private NotificationsSettingsModel model;
    private ViewListener viewListener;
    private SwitchCompat dailySwitch, hourlySwitch, awardsSwitch, countrySwitch, clubSwitch;
    /** Set while the switches are moved to the model's values, so no listener call is made. */
    private boolean binding;

    public NotificationsSettingsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Context context = getContext();
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);

        Button back = new Button(context);
        back.setText(android.R.string.cancel);
        back.setOnClickListener(v -> {
            if (viewListener != null) viewListener.onBackClicked();
        });
        rows.addView(back);

        TextView title = new TextView(context);
        title.setText(R.string.settings_notifications_title);
        rows.addView(title);

        dailySwitch = addRow(rows, R.string.push_notification_earnings_daily_title);
        hourlySwitch = addRow(rows, R.string.notifications_settings_earnings_and_levels_hourly);
        awardsSwitch = addRow(rows, R.string.notification_awards_title);
        countrySwitch = addRow(rows, R.string.country_competition_setting_name);
        clubSwitch = addRow(rows, R.string.club_competition_setting_name);

        ScrollView scroll = new ScrollView(context);
        scroll.addView(rows);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private SwitchCompat addRow(LinearLayout rows, int labelRes) {
        SwitchCompat row = new SwitchCompat(getContext());
        row.setText(labelRes);
        row.setOnCheckedChangeListener((button, checked) -> onToggled(row, checked));
        rows.addView(row);
        return row;
    }

    private void onToggled(View row, boolean checked) {
        if (binding || viewListener == null) return;
        if (row == dailySwitch) viewListener.onEarningsNotificationDailyChanged(checked);
        else if (row == hourlySwitch) viewListener.onEarningsNotificationHourlyChanged(checked);
        else if (row == awardsSwitch) viewListener.onAwardsNewNotificationChanged(checked);
        else if (row == countrySwitch) viewListener.onCountryCompetitionNotificationsChanged(checked);
        else if (row == clubSwitch) viewListener.onClubCompetitionNotificationsChanged(checked);
    }

    /** Moves every switch to the model's value without reporting it as a user change. */
    @Override
    public void onChange() {
        if (model == null || dailySwitch == null) return;
        binding = true;
        dailySwitch.setChecked(model.isEarningsNotificationDaily());
        hourlySwitch.setChecked(model.isEarningsNotificationHourly());
        awardsSwitch.setChecked(model.isAwardsNewNotification());
        countrySwitch.setChecked(model.isCountryCompetitionNotifications());
        clubSwitch.setChecked(model.isClubCompetitionNotifications());
        binding = false;
    }

    public void setModel(NotificationsSettingsModel model) {
        this.model = model;
        onChange();
    }

    public void setViewListener(ViewListener viewListener) {
        this.viewListener = viewListener;
    }
}
