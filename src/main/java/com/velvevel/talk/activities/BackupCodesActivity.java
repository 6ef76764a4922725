/*
 * Displays two-factor backup codes passed in the launch intent as a three-column table, with
 * available codes first and then used codes struck through, and lets the user save them.
 * saveCodesToStorage saves through the user cache right away when write-storage permission is
 * held. Otherwise it asks for the permission through PermissionDialogManager with request code 26,
 * and onRequestPermissionsResult records the answer and saves only if it was granted. The close
 * button warns that the codes will be lost and offers either to save or to leave, and each button
 * press is reported as a tracking event.
 */
package com.velvevel.talk.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.torlarex.storagelib.AppStorage;
import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.permissions.PermissionDialogManager;
import com.velvevel.talk.views.customwidgets.WoowTextViewRegular;
import com.velvevel.talk.views.WoowAlertDialog;

public class BackupCodesActivity extends WoowRootActivity {

    /**
     * Kept as fields so that a later permission callback can still save the same codes.
     */
    private String[] availableCodes;

    private String[] usedCodes;

    private void onDoneClicked(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle arg0) {
        // A consumed intent still calls super.onCreate before finishing, then skips all setup.
        if(consumeIntent(getIntent())) {
            super.onCreate(arg0);
            finish();
            return;
        }
        super.onCreate(arg0);
        setContentView(R.layout.activity_backup_codes);
        Button doneButton = (Button) findViewById(R.id.close_button);
        doneButton.setOnClickListener(v -> onDoneClicked(v));
        doneButton.setText(getString(R.string.done));

        TableLayout tableLayout = (TableLayout) findViewById(R.id.backup_codes_table);
        final int numberOfColumns = 3;

        availableCodes = getIntent().getStringArrayExtra("AVAILABLE_CODES");
        // Both extras are read for their length on the next line, so each must be present.
        usedCodes = getIntent().getStringArrayExtra("USED_CODES");
        // This rounds up to whole rows. For 10 codes: 4 rows, 12 cells, 2 left blank. For 9 codes:
        // 3 full rows.
        int numberOfLines = (availableCodes.length + usedCodes.length + numberOfColumns - 1)/numberOfColumns;

        // availableIndex and usedIndex carry across rows, so cells fill left to right, one row
        // after another.
        for(int line = 0, availableIndex = 0, usedIndex = 0; line < numberOfLines; line++) {
            TableRow tableRow = new TableRow(this);
            TableRow.LayoutParams tableRowParams =
                    new TableRow.LayoutParams(
                            TableLayout.LayoutParams.MATCH_PARENT,
                            TableLayout.LayoutParams.WRAP_CONTENT);

            tableRow.setLayoutParams(tableRowParams);

            for (int column = 0; column < numberOfColumns; column++) {
                WoowTextViewRegular textView = new WoowTextViewRegular(this);

                TableRow.LayoutParams params =
                        new TableRow.LayoutParams(
                                TableLayout.LayoutParams.WRAP_CONTENT,
                                TableLayout.LayoutParams.WRAP_CONTENT);

                textView.setLayoutParams(params);
                textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                // Bottom padding separates the rows; the last row gets none so the table ends
                // flush.
                textView.setPadding(0, 0, 0, (line != numberOfLines-1) ? (int) getResources().getDimension(R.dimen.margin_8) : 0);
                textView.setTextColor(getResources().getColor(R.color.color_primaryDark));
                // getDimension returns pixels, which is why the size is set with COMPLEX_UNIT_PX.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size_12));

                // All available codes are placed before any used code. Cells past both lists keep
                // an empty text view, so every row holds three cells. With 4 available and 2 used
                // codes, row one shows three available codes, and row two shows the fourth
                // available code followed by the two used codes struck through.
                if(availableCodes != null && availableCodes.length > 0 && availableIndex < availableCodes.length) {
                    textView.setText(availableCodes[availableIndex]);
                    availableIndex++;
                } else if(usedCodes != null && usedCodes.length > 0 && usedIndex < usedCodes.length) {
                    textView.setText(usedCodes[usedIndex]);
                    textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    usedIndex++;
                }

                tableRow.addView(textView);
            }

            tableLayout.addView(tableRow, new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.WRAP_CONTENT));
        }
        TextView infoText = (TextView) findViewById(R.id.backup_codes_info_text);
        // The fromHtml overload that takes flags exists from API 24 on; older devices use the
        // single-argument form.
        infoText.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(getString(R.string.backup_codes_info), Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(getString(R.string.backup_codes_info)));

        Button saveButton = (Button) findViewById(R.id.save_codes);
        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_BackupCodes_SaveBackupCodes", null);
                saveCodesToStorage();
            }
        });

        Button closeButton = (Button) findViewById(R.id.close_codes);
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_BackupCodes_Close", null);
                // The positive button saves without leaving the screen, while the negative button
                // leaves without saving.
                new WoowAlertDialog.Builder(BackupCodesActivity.this,
                        WoowAlertDialog.AlertType.ALERT_OK_CANCEL,
                        BackupCodesActivity.this.getString(R.string.attention_title),
                        BackupCodesActivity.this.getString(R.string.you_will_lose_your_codes)
                ).setAltLayout(true)
                        .setPositiveButton(BackupCodesActivity.this.getString(R.string.save_codes_now), new Runnable() {

                            @Override
                            public void run() {
                                saveCodesToStorage();
                                AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_BackupCodes_SaveNow", null);
                            }
                        })
                        .setNegativeButton(BackupCodesActivity.this.getString(R.string.confirm_generate_codes), new Runnable() {

                            @Override
                            public void run() {
                                AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_BackupCodes_ConfirmSave", null);
                                finish();
                            }
                        }
                        )
                        .build().show();

            }
        });

    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 26 matches the request code passed to showSinglePermissionDialog. An empty result array,
        // as when the request is interrupted, changes nothing.
        if(requestCode == 26 && (grantResults.length > 0)) {
            boolean permissionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            // The answer is stored under "write_external_storage" whether it was a grant or a
            // denial.
            AppStorage.getInstance().getFlagPrefsStore().setBoolean("write_external_storage", permissionGranted);
            if(permissionGranted) {
                AppContainer.getInstance().getUserCache().saveBackupCodes(availableCodes, usedCodes);
            }
        }
    }

    public void saveCodesToStorage() {
        PermissionDialogManager permissionDialogManager = AppContainer.getInstance().getPermissionDialogManager();

        // When the permission is missing, nothing is saved here; the save happens later in
        // onRequestPermissionsResult if the user grants it.
        if(!permissionDialogManager.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Drawable[] icons = {
                    getResources().getDrawable(R.drawable.permission_storage_icon)
            };

            permissionDialogManager.showSinglePermissionDialog(null, this, false, Manifest.permission.WRITE_EXTERNAL_STORAGE, icons,
                    getString(R.string.required_permission_title),
                    getString(R.string.allow_access_to_storage_2fa_description),
                    26);
        } else {
            AppContainer.getInstance().getUserCache().saveBackupCodes(availableCodes, usedCodes);
        }
    }
}
