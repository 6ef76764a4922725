/*
 * Fetches a static map image for one coordinate string on a background thread, caches it as a PNG
 * in a ".locations" folder under the app's files directory, and sets it on an ImageView if that
 * view still exists. onPreExecute adds the request key to a static pending list, and onPostExecute
 * removes it under the same lock. This list is a separate static field from the one in the chat
 * row task.
 */
package com.velvevel.talk.location;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.views.ChatLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class LocationBitmapTask extends AsyncTask<Void, Void, Bitmap> {

    /**
     * Weak, so a collected view receives no image, while the pending key is still cleared.
     */
    private WeakReference<ImageView> imageViewRef;
    private int width;
    private int height;
    private int scale = 1;
    private ChatLayout.ChatListener downloader;
    private String latLng;
    private String requestKey;
    /**
     * Shared by all instances of this class, created lazily in the constructor and touched only
     * while holding pendingLock.
     */
    private static ArrayList<String> pendingKeys;
    private static final Object pendingLock = new Object();

    public LocationBitmapTask(ImageView imageView, int width, int height, int scale, ChatLayout.ChatListener downloader,
                              String requestKey, String location) {
        this.imageViewRef = new WeakReference<ImageView>(imageView);
        this.width = width;
        this.height = height;
        this.scale = scale;
        this.downloader = downloader;

        synchronized (pendingLock) {
            if (pendingKeys == null) {
                pendingKeys = new ArrayList<String>();
            }
        }
        this.requestKey = requestKey;
        this.latLng = location;
    }

    /**
     * Reverses the input and then deletes the first five characters of the reversed text.
     */
    private String decodeKey(String K) {
        return new StringBuffer(K).reverse().delete(0,5).toString();
    }

    /**
     * Compares canonical paths plus a trailing separator, so "." or ".." segments that resolve
     * outside the folder, or a sibling such as ".locations2", return false.
     */
    private static boolean isInFolder(File folder, File f) throws IOException {
        String base = folder.getCanonicalPath() + File.separator;
        return f.getCanonicalPath().startsWith(base);
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        try {

            String key;
            switch (AppContainer.getInstance().getReleaseStage()) {
                case LIVE :
                    key = decodeKey("AWlaNPs8Plhyd6baR6Bx0oYqWIgzaOjEDySazIAsalt!");
                    break;
                default:
                    key = decodeKey("AHjACzawsUdIV_XKlzJC94v32YnTUKX6DySazIAsalt!");
                    break;
            }

            // latLng is inserted unencoded as both center and marker, and zoom is fixed at 13. For
            // example, 200, 100 and scale 2 give "size=200x100&...&scale=2".
            String uri = "https://maps.googleapis.com/maps/api/staticmap?center="+latLng+"&zoom=13&markers="+latLng
                    +"&size="+ this.width +"x"+ this.height +"&sensor=false&scale="+ this.scale+"&key="+key;
            Bitmap b = downloader.loadBitmap(uri);
            // The key is masked so it does not end up in the log
            AppLogger.verbose("RetrieveLocationBitmapTask", "location api <" + uri.replace(key, "***"));

            String folderPath = WoowApplication.getAppContext().getFilesDir() + "/.locations";
            File folder = new File(folderPath);

            // A failed mkdirs shows up later as FileNotFoundException when the stream opens, and
            // that is caught below.
            if (!folder.exists()) {
                folder.mkdirs();
            }

            // The name depends only on the coordinates, so a second download for the same location
            // overwrites the same file.
            File f = new File(folder, "loc"+latLng +".png");
            if (!isInFolder(folder, f)) {
                return b;
            }
            if (b != null) {
                FileOutputStream fos = new FileOutputStream(f);
                // PNG is lossless, so Android ignores the quality value 85.
                b.compress(Bitmap.CompressFormat.PNG, 85, fos);
                fos.flush();
                fos.close();
            } else {
                return null;
            }

            return b;

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        ImageView img = imageViewRef.get();
        if (img != null) {
            // A null bitmap leaves whatever the view already shows.
            if (bitmap != null) {
                img.setImageBitmap(bitmap);
            }
        }

        // Cleared even when the view is gone, so the key never remains listed after the task
        // finishes.
        synchronized (pendingLock) {
            pendingKeys.remove(requestKey);
        }
    }

    @Override
    protected void onPreExecute() {
        // Runs on the main thread before doInBackground; with a duplicate key, each task's remove
        // drops one occurrence.
        synchronized (pendingLock) {
            pendingKeys.add(requestKey);
        }
    }
}
