/*
 * Downloads a static map image for one location on a background thread. It saves the image as a
 * PNG in a ".locations" folder under the app's files directory, then shows it in one of the two
 * map views of a chat location row. onPreExecute adds the request key to a static pending list
 * that every instance shares, and onPostExecute removes it. isPending reads that list under the
 * same lock. The row is held through a weak reference, so a row that has been collected gets no
 * update.
 */
package com.velvevel.talk.location;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.views.ChatLayout;
import com.velvevel.talk.views.adapters.chatholders.LocationHolder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ChatLocationBitmapTask extends AsyncTask<Void, Void, Bitmap> {

    /**
     * Weak, so the task does not keep the row alive; if the row is collected, onPostExecute skips
     * the view update but still clears the pending key.
     */
    private WeakReference<LocationHolder> holderRef;
    private int width;
    private int height;
    private int scale = 1;
    private ChatLayout.ChatListener downloader;
    private String location;
    private String variant;
    private String requestKey;
    /**
     * Static and shared by all instances. It is created lazily in the constructor and read or
     * written only while holding pendingLock.
     */
    private static ArrayList<String> pendingKeys;
    private static final Object pendingLock = new Object();
    /**
     * Chooses the half of the row to update: true means selfMapView and detailText, false means
     * peerMapView and subtitleText.
     */
    private boolean isFirstImage = true;


    public ChatLocationBitmapTask(LocationHolder holder, int width, int height, int scale, ChatLayout.ChatListener downloader,
                                  String requestKey, boolean isFirstImage, String location, String variant) {
        this.holderRef = new WeakReference<>(holder);
        this.width = width;
        this.height = height;
        this.scale = scale;
        this.downloader = downloader;
        this.isFirstImage = isFirstImage;

        // The list is created before onPreExecute adds to it, because a task is always constructed
        // before it is executed.
        synchronized (pendingLock) {
            if (pendingKeys == null) {
                pendingKeys = new ArrayList<String>();
            }
        }
        this.requestKey = requestKey;
        this.location = location;
        this.variant = variant;
    }

    /**
     * Reverses the input and then deletes the first five characters of the reversed text.
     */
    private String decodeKey(String K) {
        return new StringBuffer(K).reverse().delete(0,5).toString();
    }

    /**
     * Canonical paths resolve ".." and "." segments, so a name that resolves outside the folder
     * returns false. The trailing separator stops a sibling such as ".locations2" from matching
     * the base.
     */
    private static boolean isInFolder(File folder, File f) throws IOException {
        String base = folder.getCanonicalPath() + File.separator;
        return f.getCanonicalPath().startsWith(base);
    }

    /**
     * True from the time a task with this key passes onPreExecute until its onPostExecute runs;
     * false before any task has been constructed.
     */
    public static boolean isPending(String key) {
        synchronized (pendingLock) {
            return pendingKeys != null && pendingKeys.contains(key);
        }
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        try {

            String key;
            // The LIVE release stage uses one key; every other stage uses the other.
            switch (AppContainer.getInstance().getReleaseStage()) {
                case LIVE :
                    key = decodeKey("AWlaNPs8Plhyd6baR6Bx0oYqWIgzaOjEDySazIAsalt!");
                    break;
                default:
                    key = decodeKey("AHjACzawsUdIV_XKlzJC94v32YnTUKX6DySazIAsalt!");
                    break;
            }

            // location is inserted unencoded as both the center and the only marker, and zoom is
            // fixed at 13. For example, width 300, height 150 and scale 2 give "size=300x150" and
            // "scale=2".
            String uri = "https://maps.googleapis.com/maps/api/staticmap?center="+location+"&zoom=13&markers="+location
                    +"&size="+ this.width +"x"+ this.height +"&sensor=false&scale="+ this.scale+"&key="+key;
            Bitmap b = downloader.loadBitmap(uri);
            // The key is masked so it does not end up in the log
            AppLogger.verbose("RetrieveLocationBitmapTask", "location api <" + uri.replace(key, "***"));

            String folderPath = WoowApplication.getAppContext().getFilesDir() + "/.locations";
            File folder = new File(folderPath);

            // The mkdirs result is not checked. If the folder is still missing, opening the stream
            // throws FileNotFoundException, which is caught below.
            if (!folder.exists()) {
                folder.mkdirs();
            }

            // Appending variant keeps separate files for one location. For example, location
            // "45.1,7.6" with variant "b" gives "loc45.1,7.6b.png".
            File f = new File(folder, "loc"+ location + variant + ".png");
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
        // Runs on the main thread after doInBackground returns.
        LocationHolder holder = holderRef.get();
        if (holder != null) {
            if (bitmap != null) {
                if (isFirstImage) {
                    holder.selfMapView.setImageBitmap(bitmap);
                    holder.detailText.setVisibility(View.INVISIBLE);
                } else {
                    holder.peerMapView.setImageBitmap(bitmap);
                    holder.subtitleText.setVisibility(View.INVISIBLE);
                }
            } else {
                // With no bitmap, the text label for that half of the row is shown instead of the
                // map.
                if (isFirstImage) {
                    holder.detailText.setVisibility(View.VISIBLE);
                } else {
                    holder.subtitleText.setVisibility(View.VISIBLE);
                }
            }
        }

        // Runs whether or not the row still exists, so the key never stays pending after the task
        // finishes.
        synchronized (pendingLock) {
            pendingKeys.remove(requestKey);
        }
    }

    @Override
    protected void onPreExecute() {
        synchronized (pendingLock) {
            pendingKeys.add(requestKey);
        }
    }
}
