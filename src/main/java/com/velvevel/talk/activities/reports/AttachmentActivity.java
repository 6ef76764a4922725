package com.velvevel.talk.activities.reports;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.activities.WoowRootActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Activity that manages attachments
 */
public class AttachmentActivity extends WoowRootActivity {

    //TODO: File path hardcoded
    /**
     * Attachment dir location
     */
    private static File attachmentDir = new File(WoowApplication.getAppContext().getFilesDir() + "/attachments");

    /**
     * Picture file attached
     */
    private File pictureFile;

    /**
     * Flag that states if a picture was attached
     */
    private boolean attached;

    /**
     * Getter for the picture file
     *
     * @return The picture file
     */
    public File getPictureFile() {
        return pictureFile;
    }

    /**
     * Getter for the attached field
     *
     * @return If an attachment is present or not
     */
    public boolean isAttached() {
        return attached;
    }

    /**
     * Every result clears the flag first, so a cancelled pick (any code but RESULT_OK, logged as
     * -1) or a null intent leaves nothing attached.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (!AppContainer.getInstance().getUserCache().isFullyLoggedIn())
            return;

        Log.v("AttachmentActivity", "Result code " + resultCode + " - ok is -1");
        setAttached(false);

        if (resultCode == Activity.RESULT_OK && data != null) {
            setAttached(true);

            // Create an image file name
            if (pictureFile == null)
                pictureFile = new File(attachmentDir, "attachment_picture.jpeg");

            // save picture to a file
            Uri selectedImageUri = data.getData();
            // With no URI the picture arrives as a bitmap in the "data" extra; it is inserted into
            // the media store to get a URI that resolves to a path like a picked image.
            if(selectedImageUri == null) {
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                String path = MediaStore.Images.Media
                        .insertImage(getContentResolver(), bitmap, "Title", null);
                selectedImageUri =  Uri.parse(path);
            }

            String selectedImagePath = FileUtils.getPathFromUri(AttachmentActivity.this, selectedImageUri);
            try {
                Bitmap bm = BitmapFactory.decodeFile(selectedImagePath);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // Re-encoded at JPEG quality 40 before it is written to the attachment file.
                bm.compress(Bitmap.CompressFormat.JPEG, 40, bytes);
                try (FileOutputStream fo = new FileOutputStream(pictureFile)) {
                    fo.write(bytes.toByteArray());
                    fo.flush();
                }
                setAttached(true);
            } catch (Exception e) {
                setAttached(false);
                e.printStackTrace();
            }
        }
    }

    /**
     * Calls super.onCreate first, then finishes and returns when consumeIntent is true, so a
     * consumed intent skips the attachment setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (consumeIntent(getIntent())) {
            finish();
            return;
        }

        setAttached(false);

        // Makes the directory before any result can write into it; it does nothing if the
        // directory already exists.
        attachmentDir.mkdirs();
    }

    /**
     * Setter for the attached field
     *
     * @param attached Set an attachment is present or not
     */
    public void setAttached(boolean attached) {
        this.attached = attached;
    }
}
