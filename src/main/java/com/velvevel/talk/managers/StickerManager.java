/*
 * Loads sticker definitions from one raw JSON resource per category into ten per-slot lists,
 * filling in localised titles and texts from string resources. A second list, filled from the task
 * store through NotificationMapper, gets its titles and texts copied from the loaded stickers with
 * matching category and sticker ids. loadStickers must finish, which sets loaded, before
 * findCategoryStickers or refreshStickerTexts can find anything. Each finished load records the
 * language it used and broadcasts STICKERS_LOADED; a later async load with a different language
 * re-copies texts into the stored list.
 */
package com.velvevel.talk.managers;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.velvevel.talk.pojos.mappers.NotificationMapper;
import com.velvevel.talk.pojos.webservice.Sticker;
import com.velvevel.talk.utils.FormatUtils;
import com.torlarex.commons.asynctask.TaskExecutor;
import com.torlarex.storagelib.AppStorage;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StickerManager {
    private boolean loaded = false;
    private LinkedList<Sticker> allStickers;
    private LinkedList<Sticker> stickerList;
    /**
     * Indexed by display slot, not by category id; parseCategory chooses the slot.
     */
    private LinkedList<Sticker>[] stickersByCategory;
    private String locale = "en";

    public static final int CATEGORY_IDS[] = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
    /**
     * Maps a category id to its display slot: category 0 is kept in slot 9, category 5 in slot 4
     * and category 9 in slot 0.
     */
    public static final int CATEGORY_ORDER[] = new int[]{9, 8, 7, 5, 4, 1, 6, 3, 2, 0};
    public static final int CATEGORY_COUNT = CATEGORY_IDS.length;

    public StickerManager() {
        initStickerLists();
    }

    /**
     * Synchronized with a null check, so concurrent callers create the slot array only once, and
     * later calls leave the existing lists alone.
     */
    private synchronized void initStickerLists() {
        if (stickersByCategory == null) {
            stickersByCategory = new LinkedList[CATEGORY_COUNT];
            allStickers = new LinkedList<>();

            for (int categoryId = 0; categoryId < CATEGORY_COUNT; categoryId++) {
                stickersByCategory[categoryId] = new LinkedList<>();
                allStickers.addAll(stickersByCategory[categoryId]);
            }
        }
    }

    /**
     * For each stored sticker, takes the title and text of the first loaded sticker with the same
     * category and sticker id. Unmatched stickers keep their old texts, and before loading
     * finishes nothing changes, because findCategoryStickers returns null.
     */
    private void refreshStickerTexts() {
        if (stickerList == null) {
            return;
        }

        for (Sticker sticker : stickerList) {
            List<Sticker> stickers = findCategoryStickers((int) sticker.getCategoryId());

            if (stickers != null) {
                for (Sticker sticker2 : stickers) {
                    if (sticker.getStickerId() == sticker2.getStickerId()) {
                        sticker.setTitle(sticker2.getTitle());
                        sticker.setText(sticker2.getText());
                        break;
                    }
                }
            }
        }
    }

    public void loadStickersAsync(final Context context) {
        AsyncTask<Void, Void, Void> loadStickerAsync = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // Computed before loadStickers, which overwrites locale. A null or empty stored
                // list never counts as a language change.
                boolean isLocaleChanged = stickerList != null && stickerList.size() > 0 && !locale.equals(FormatUtils.getDefaultLanguage(context));
                loadStickers(context);
                if (isLocaleChanged) {
                    refreshStickerTexts();
                }
                return null;
            }
        };

        new TaskExecutor<>(loadStickerAsync).execute();
    }

    public LinkedList<Sticker> getAllStickers() {
        return stickerList;
    }

    /**
     * Takes a display slot index from 0 to 9; a category id here returns the list stored under
     * that slot.
     */
    public LinkedList<Sticker> getCategoryStickers(int categoryId) {
        return stickersByCategory[categoryId];
    }

    public LinkedList<Sticker> findCategoryStickers(int categoryId) {
        if (!isLoaded()) {
            return null;
        }

        // Finds the slot whose first sticker has the requested category id.
        // findCategoryStickers(0) returns slot 9, and a category whose list is empty is reported
        // as null.
        for (int category = 0; category < stickersByCategory.length; category++) {
            LinkedList<Sticker> stickers = stickersByCategory[category];
            if (stickers != null && stickers.size() > 0) {
                if (stickers.get(0).getCategoryId() == categoryId) {
                    return stickers;
                }
            }
        }
        return null;
    }

    public String getLocale() {
        return locale;
    }

    public void parseCategory(int categoryId, InputStream in, Context context) {
        try {
            // The whole stream is read into one buffer and decoded with the platform default
            // charset. The JSON needs a "name" and a "stickers" array whose entries have "url" and
            // "id".
            byte[] buffer = new byte[in.available()];
            in.read(buffer);
            in.close();

            String json = new String(buffer);
            JSONObject categoryJson = new JSONObject(json);
            // Stickers are stored at the display position of their category
            long stickerDisplayCategoryId = CATEGORY_ORDER[categoryId];
            String categoryTitle = categoryJson.getString("name");

            // The slot is cleared first, so reloading replaces a category's stickers instead of
            // appending duplicates.
            stickersByCategory[(int) stickerDisplayCategoryId].clear();

            JSONArray stickers = categoryJson.getJSONArray("stickers");
            for (int i = 0; i < stickers.length(); i++) {
                JSONObject sticker = stickers.getJSONObject(i);
                String fileName = sticker.getString("url");
                long stickerId = sticker.getLong("id");
                Sticker stickerObj = new Sticker(stickerId, categoryId, fileName);
                stickersByCategory[(int) stickerDisplayCategoryId].add(stickerObj);

                try {
                    // getIdentifier returns 0 when no resource has that name, so a title or text
                    // is set only when one exists. For category name N and sticker id 12, the text
                    // is looked up as "N_id_12".
                    int titleStringId = context.getResources().getIdentifier(categoryTitle, "string", context.getPackageName());

                    if (titleStringId > 0) {
                        stickerObj.setTitle(context.getResources().getString(titleStringId));
                    }

                    int textStringId = context.getResources().getIdentifier(categoryTitle + "_id_" + stickerId, "string", context.getPackageName());

                    if (textStringId > 0) {
                        stickerObj.setText(context.getResources().getString(textStringId));
                    }
                } catch (IndexOutOfBoundsException e) {
                    FirebaseCrashlytics.getInstance().log("IndexOutOfBoundsException for stickerId:" + stickerId + " categoryId:" + categoryId + " url:" + fileName);
                }
            }
        } catch (IOException e) {
            // After a parse error, stickers added before the failure stay in the slot and loading
            // continues with the next category.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void loadStickersFromDb() {
        // Replaces the list each time. A null result from the mapper leaves it empty rather than
        // null.
        stickerList = new LinkedList<>();
        List<Sticker> stickersList = NotificationMapper.toNotifications(AppStorage.getInstance().getTaskStore().getAll());
        if (stickersList != null) {
            stickerList.addAll(stickersList);
        }
        refreshStickerTexts();
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * loaded is false while parsing, so lookups return null instead of reading half-filled lists.
     * Resource names are "stickers_category_" plus each id, and openRawResource throws
     * Resources.NotFoundException for an id of 0.
     */
    public void loadStickers(Context context) {
        loaded = false;
        initStickerLists();

        for (int categoryId = 0; categoryId < CATEGORY_COUNT; categoryId++) {
            int resourceId = context.getResources().getIdentifier("stickers_category_" + CATEGORY_IDS[categoryId], "raw", context.getPackageName());
            InputStream inputStream = context.getResources().openRawResource(resourceId);
            parseCategory(CATEGORY_IDS[categoryId], inputStream, context);
        }

        // Recorded only after all categories are parsed; loadStickersAsync compares against it on
        // the next run.
        locale = FormatUtils.getDefaultLanguage(context);

        loaded = true;
        context.sendBroadcast(new Intent(
                "com.velvevel.talk.android.STICKERS_LOADED"));
    }
}
