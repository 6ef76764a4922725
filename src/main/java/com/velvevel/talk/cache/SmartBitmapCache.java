/*
 * Keeps decoded bitmaps in memory so repeated requests for the same drawable, file or avatar skip
 * decoding. Drawables, files and thumbnails go into a plain map, while avatars go into a
 * timestamped entry map whose byte total is tracked in currentSize against maxSize. The avatar
 * loaders call getCached first and putBitmap after a successful decode, and putBitmap runs
 * evictOldEntries once the tracked total passes maxSize. A caught OutOfMemoryError in any loader
 * also forces eviction. Eviction, put, remove and clear are synchronized on the instance, while
 * lookups rely only on the concurrent maps.
 */
package com.velvevel.talk.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;

import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.AppLogger;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <h1>Bitmap Cache Class</h1>
 * This class will cache the avatars
 */
public class SmartBitmapCache {

    /**
     * Holds drawable, file and thumbnail bitmaps, keyed by resource name, file path, or path plus
     * "_" plus size. These are never added to currentSize, and only clear empties this map.
     */
    private Map<String, Bitmap> bitmaps = new ConcurrentHashMap<>();
    /**
     * Holds avatar entries keyed by local path, each with a last-use timestamp that getCached
     * refreshes. currentSize is the sum of these entries' sizes.
     */
    private Map<String, CacheEntry> entries = new ConcurrentHashMap<>();


    /**
     * Removes entries until currentSize is at or below a quarter of maxSize. The first pass drops
     * only entries idle for more than 30 seconds. If the total is still above the quarter, or
     * force is set, a second pass also drops entries idle for more than 5 seconds. Entries used in
     * the last 5 seconds always survive, so the target may not be reached. Example: with maxSize
     * 100 MB and currentSize 40 MB, removal stops as soon as the total reaches 25 MB or less.
     */
    private synchronized void evictOldEntries(boolean force){
        Iterator<Map.Entry<String, CacheEntry>> it = entries.entrySet().iterator();
        // The size condition is re-checked after every removal. The map's iteration order is not
        // by age, so which idle entries go first is arbitrary.
        while (it.hasNext() && currentSize > maxSize / 4) {
            Map.Entry<String, CacheEntry> entry = it.next();
            if (System.currentTimeMillis() - entry.getValue().getTimestamp()>1000*30) { // 30s
                // The size is subtracted before removal so that currentSize keeps matching the sum
                // of the remaining entries.
                currentSize -= BitmapUtils.getBitmapSize(entry.getValue().getBitmap());
                it.remove();
            }
        }
        // Forcing only starts the second pass. Its loop still stops at the quarter, so a forced
        // call on a cache already at or below the quarter removes nothing.
        if (currentSize > maxSize / 4 ||force) { // still too big or eviction forced
            it = entries.entrySet().iterator();
            while (it.hasNext() && currentSize > maxSize / 4) {
                Map.Entry<String, CacheEntry> entry = it.next();
                if (System.currentTimeMillis() - entry.getValue().getTimestamp()>1000*5) { // 5s
                    currentSize -= BitmapUtils.getBitmapSize(entry.getValue().getBitmap());
                    it.remove();
                }
            }
        }
    }

    /**
     * Stores an avatar entry stamped with the current time and adds its size to the running total.
     * Eviction runs only when the total exceeds maxSize, and it then aims for a quarter of maxSize
     * rather than just below the limit. This leaves room for many puts before the next eviction.
     */
    synchronized void putBitmap(String key, Bitmap bitmap) {

        CacheEntry entry = new CacheEntry(key, bitmap);
        entry.setTimestamp(System.currentTimeMillis());
        entries.put(key, entry);
        currentSize+=BitmapUtils.getBitmapSize(bitmap);

        if (currentSize > maxSize) {


            // Sizes are split into whole megabytes and leftover kilobytes. Example: 5,767,168
            // bytes gives 5,767,168 / 1,048,576 = 5 MB, and the remainder 524,288 / 1024 = 512 KB,
            // logged as "5mb + 512kb".
            AppLogger.verbose("SmartCache",
                    "cache size : "
                            + (currentSize/(1024*1024))
                            + "mb + "+ ((currentSize%(1024*1024))/(1024))+"kb"
                            +" is larger than the allowed size: "
                            + (maxSize/(1024*1024))+ "mb + "
                            + ((maxSize%(1024*1024))/(1024))+"kb");


            evictOldEntries(false);
        }
    }

    /**
     * Empties both maps and resets the tracked total. System.gc only asks the runtime for a
     * collection.
     */
    public synchronized void clear() {
        AppLogger.debug("SmartCache", "Clear Cache");
        bitmaps.clear();
        entries.clear();
        currentSize = 0;
        System.gc();
    }

    /**
     * Byte budget for the avatar entries, set to half of WoowApplication.maxMemory. Eviction aims
     * for a quarter of this value.
     */
    private long maxSize = WoowApplication.maxMemory /2;
    /**
     * Running sum of BitmapUtils.getBitmapSize over the entry map. Every method that changes it is
     * synchronized.
     */
    private long currentSize = 0;

    /**
     * Decodes the file at path once and keeps it in the plain map under that path. A null decode
     * or a caught error returns null and caches nothing, so the next call tries again.
     */
    Bitmap loadFromFile(Context context, String path) {
        // check if the resource was already loaded
        if (bitmaps.containsKey(path)) {
            return bitmaps.get(path);
        }

        Bitmap tempBitmap = null;
        try {
            // load the resource and add to map
            tempBitmap = BitmapFactory.decodeFile(path);

        } catch (OutOfMemoryError e) {
            // Only avatar entries can be freed here, and the failed decode is not attempted again
            // in this call.
            evictOldEntries(true);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // return the loaded resource
        if (tempBitmap != null) {
            bitmaps.put(path, tempBitmap);
            return tempBitmap;
        }

        return null;
    }

    /**
     * Returns a square, size by size copy of the drawable resource named by path, cached under
     * path + "_" + size. Example: "ic_star" with 48 gives the key "ic_star_48". The source is
     * loaded through loadResource at native size, so it is also cached under path itself. If
     * scaling returns null, the unscaled bitmap is returned and nothing is stored under the
     * thumbnail key.
     */
    Bitmap loadThumbnail(Context context, String path, int size) {
        // check if the resource was already loaded
        String entryTag = path+"_"+size;
        if (bitmaps.containsKey(entryTag)) {
            return bitmaps.get(entryTag);
        }

        // load the resource and add to map
        Bitmap tempBitmap = loadResource(context, path, false,false,-1);
        if(tempBitmap!=null) {
            // scale the thumbnail
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(tempBitmap, size, size, false);
            if(scaledBitmap == null){
                // if scaling ends bad, return the resource
                return tempBitmap;
            }else {
                // return the loaded resource
                bitmaps.put(entryTag, scaledBitmap);
                return scaledBitmap;
            }
        }

        return null;
    }

    /**
     * Loads a drawable resource by name, optionally cropped to a circle or given rounded corners,
     * and caches the result under tag alone. Because size, circle and rounded are not part of the
     * key, the first call for a tag decides what every later caller receives.
     */
    Bitmap loadResource(Context context, String tag, boolean rounded, boolean circle, int size) {
        // check if the resource was already loaded
        if (bitmaps.containsKey(tag)) {
            return bitmaps.get(tag);
        }

        Bitmap tempBitmap = null;
        int resourceId;

        // load the resource and add to map
        try {
            // getIdentifier returns 0 when no drawable has this name, and the drawing fallback
            // below is then skipped.
            resourceId = context.getResources().getIdentifier(tag,
                    "drawable", context.getPackageName());

            // A size of -1 means native resolution. Any other value asks the thumbnail provider
            // for a size by size decode.
            if(size ==-1) {
                tempBitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
            }else{
                tempBitmap = AppContainer.getInstance().getThumbnailProvider().decodeResourceScaled(context.getResources(),resourceId, size,size);
            }
            // BitmapFactory returns null for drawables it cannot decode, such as XML or vector
            // drawables. In that case the drawable is drawn onto a new square ARGB_8888 bitmap
            // instead.
            if (resourceId != 0 && tempBitmap == null) {
                Drawable drawable = context.getResources().getDrawable(resourceId);
                if(size ==-1){
                    // When no size was requested, the side length is read from a fixed dimension
                    // resource id.
                    size = (int) context.getResources().getDimension(2131165290);
                }

                tempBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(tempBitmap);
                // Bounds must be set before draw. Otherwise the drawable keeps empty bounds and
                // the bitmap stays blank.
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            }

            // circle takes precedence over rounded, and both use the bitmap's own width and
            // height.
            if (circle) {
                tempBitmap = BitmapUtils.cropCircle(context, tempBitmap, tempBitmap.getWidth(), tempBitmap.getHeight());
            }else if(rounded){
                tempBitmap = BitmapUtils.roundCorners(context, tempBitmap, tempBitmap.getWidth(), tempBitmap.getHeight());
            }

        } catch (OutOfMemoryError e) {
            Log.i("SmartCache", "Not enough memory for the bitmap");
            evictOldEntries(true);
            tempBitmap = null;
        } catch (Exception e) {
            e.printStackTrace();
            tempBitmap = null;
        }


        // return the loaded resource
        if (tempBitmap != null) {
            bitmaps.put(tag, tempBitmap);
            return tempBitmap;
        }
        return null;
    }

    /**
     * Returns the cached avatar for avatarLocalPath if one exists, which also refreshes its
     * timestamp. Otherwise it decodes from mQueryAvatarUri when that is given, or else passes
     * mBase64Avatar to BitmapUtils.decodeFile, forwarding the size and all style flags. Only the
     * path is the key, so later calls with other sizes or flags still get the first cached result.
     * A successful decode goes through putBitmap, which may evict older avatars.
     */
    Bitmap loadAvatar(Context context, String avatarLocalPath, String mBase64Avatar, Uri mQueryAvatarUri, int width, int height, boolean isCircular, boolean isPresence, boolean disableCircular, boolean isHeart, boolean isCaller,boolean isBase64) {

        Bitmap tempBitmap = getCached(avatarLocalPath);
        if(tempBitmap ==null){

            try {
                // load a bitmap for a given avatar url

                if (mQueryAvatarUri != null) {
                    tempBitmap = BitmapUtils.decodeUri(context, mQueryAvatarUri, width,
                            height, isCircular, isPresence, disableCircular, isHeart, isCaller,isBase64);

                }else {
                        tempBitmap = BitmapUtils.decodeFile(context, mBase64Avatar, width, height, isCircular, isPresence, disableCircular, isHeart, isCaller, isBase64);
                }

            } catch (OutOfMemoryError e) {
                Log.v("SmartCache", "Not enough memory for the avatar");
                evictOldEntries(true);
            }catch (Exception e){
                e.printStackTrace();
            }
            // return the loaded resource
            if (tempBitmap!=null) {
                putBitmap(avatarLocalPath,tempBitmap);
            }

        }

        return tempBitmap;
    }


    /**
     * Stamping the entry with the current time keeps avatars in use clear of the 5 and 30 second
     * idle checks in evictOldEntries. A missing key returns null.
     */
    Bitmap getCached(String avatarLocalPath){
        CacheEntry cacheEntry = entries.get(avatarLocalPath);
        if(cacheEntry != null){
            cacheEntry.setTimestamp(System.currentTimeMillis());
            return cacheEntry.getBitmap();
        }else{
            return null;
        }
    }

    /**
     * Loads an avatar from the drawable resource named by mBase64Avatar and caches it in the entry
     * map under avatarLocalPath. A width of -1 decodes at native size.
     */
    Bitmap loadAvatarResource(Context context, String avatarLocalPath, String mBase64Avatar,int width) {
        Bitmap tempBitmap = getCached(avatarLocalPath);
        if(tempBitmap ==null){
            try {
                // load a bitmap from a drawable resource
                int resourceId = context.getResources().getIdentifier(mBase64Avatar,
                        "drawable", context.getPackageName());
                if(width ==-1)
                    tempBitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
                else {

                    Drawable drawable=context.getResources().getDrawable(context.getResources().getIdentifier(mBase64Avatar,
                            "drawable", context.getPackageName()));
                    // The height keeps the drawable's aspect ratio. Example: an intrinsic size of
                    // 200 wide by 100 high with width 64 gives 64 × (100 / 200) = 32.
                    int height =(int) (width* ((double)drawable.getIntrinsicHeight() / (double)drawable.getIntrinsicWidth()));
                    tempBitmap = AppContainer.getInstance().getThumbnailProvider().decodeResourceScaled(context.getResources(), resourceId,width,height);
                }
            } catch (OutOfMemoryError e) {
                Log.v("SmartCache", "Not enough memory for the avatar");
                evictOldEntries(true);
            }catch (Exception e){
                e.printStackTrace();
            }

            // return the loaded resource
            if (tempBitmap!=null) {
                putBitmap(avatarLocalPath,tempBitmap);
            }
        }

        return tempBitmap;
    }

    /**
     * Drops one avatar entry and subtracts its size from the total. Keys in the plain map are
     * untouched, and a missing tag is ignored.
     */
    synchronized void removeBitmap(String tag ){
        CacheEntry cacheEntry = entries.get(tag);
        if(cacheEntry != null) {
            currentSize-=BitmapUtils.getBitmapSize(cacheEntry.getBitmap());
            entries.remove(tag);
        }
    }
}
