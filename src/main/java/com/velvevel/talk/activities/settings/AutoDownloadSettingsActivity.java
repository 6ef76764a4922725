/*
 * Edits which file types download automatically on mobile data, on Wi-Fi and when roaming. Each
 * selection from the layout is saved as a joined integer list under the key the layout supplies.
 * Message notifications are then rebuilt and the three lists are read back into the IdListSettings
 * model. The same read runs on every resume, so the screen shows the stored preferences.
 */
package com.velvevel.talk.activities.settings;

import android.os.Bundle;
import android.view.View;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowRootActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.views.settings.IdListSettings;
import com.velvevel.talk.utils.TextFormatUtils;
import com.velvevel.talk.views.settings.AutoDownloadSettingsLayout;
import com.torlarex.storagelib.AppStorage;

import java.util.List;

public class AutoDownloadSettingsActivity extends WoowRootActivity {


    //region Fields

    private AutoDownloadSettingsLayout.AutoDownloadListener layoutListener = new AutoDownloadSettingsLayout.AutoDownloadListener() {

        @Override
        public void onApply() {
            finish();
        }

        @Override
        public void onTypesSelected(String key, List<Integer> types) {
            // The key is taken from the layout as is; only the three keys read in
            // loadDownloadSettings are shown on this screen.
            AppStorage.getInstance().getSettingsPrefsStore().setString(key, TextFormatUtils.joinInts(types));
            AppContainer.getInstance().getNotificationManagerHelper().rebuildMessageNotifications(AutoDownloadSettingsActivity.this, false, null, false, false, null, true, 0);
            // Reloading after saving shows the stored values rather than the layout's in-memory
            // selection.
            loadDownloadSettings();
        }
    };


    private IdListSettings model;

    private AutoDownloadSettingsLayout layout;

    //endregion

    private void loadDownloadSettings()
    {
        // model is null when onCreate finished early on a consumed intent.
        if (this.model != null)
        {
            // Mobile data fills the allowed ids, Wi-Fi the muted ids and roaming the blocked ids;
            // a key that was never saved falls back to its own FileType default string.
            List<Integer> allowedTypes = TextFormatUtils.parseIntList(AppStorage.getInstance().getSettingsPrefsStore().readString("auto_download_on_mobile_data",com.velvevel.talk.pojos.enums.FileType.getNoneFileTypesString()));
            model.setAllowedIds(allowedTypes);
            List<Integer> mutedTypes = TextFormatUtils.parseIntList(AppStorage.getInstance().getSettingsPrefsStore().readString("auto_download_on_wifi",com.velvevel.talk.pojos.enums.FileType.getNonNoneFileTypesString()));
            model.setMutedIds(mutedTypes);
            List<Integer> blockedTypes = TextFormatUtils.parseIntList(AppStorage.getInstance().getSettingsPrefsStore().readString("auto_download_when_roaming",com.velvevel.talk.pojos.enums.FileType.getNoneFileTypesAltString()));
            model.setBlockedIds(blockedTypes);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (consumeIntent(getIntent())) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        super.onCreate(savedInstanceState);

        layout = (AutoDownloadSettingsLayout) View.inflate(this, R.layout.layout_auto_download_settings, null);
        model = new IdListSettings();

        layout.setViewListener(layoutListener);
        layout.setSettingsModel(model);

        model.bindLayout(layout);

        setContentView(layout);


    }

    @Override
    protected void onResume()
    {
        // Loaded before super.onResume each time the screen returns, so changes made elsewhere
        // appear.
        loadDownloadSettings();
        super.onResume();
    }


}
