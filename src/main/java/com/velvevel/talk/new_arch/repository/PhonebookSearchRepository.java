/*
 * Backs two searches. searchChats pages stored feed rows matching the query through the Paging
 * library and maps each page to SearchableConversation. searchPhonebook queries the device's
 * contacts provider on the misc thread pool and posts the result to one shared LiveData. The
 * phonebook result is either empty or a category header followed by one entry per matching contact
 * id. Reading the contacts provider needs the platform's contacts permission.
 */
package com.velvevel.talk.new_arch.repository;

import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.new_arch.business.entity.SearchableCategoryDPO;
import com.velvevel.talk.new_arch.business.entity.SearchableConversation;
import com.velvevel.talk.new_arch.business.entity.SearchablePhoneBookContactDPO;
import com.velvevel.talk.new_arch.repository.mapper.ConversationMapper;
import com.torlarex.storagelib.AppStorage;
import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhonebookSearchRepository {

    /**
     * A single LiveData shared by every searchPhonebook call. Each search posts into it, and each
     * call returns this same instance.
     */
    private MutableLiveData<List<SearchableConversation>> results = new MutableLiveData<>();

    /**
     * Paging config for searchChats: pages of 100 rows, an initial load of 80, prefetching 100
     * items before the end, and no placeholders.
     */
    private PagedList.Config pagingConfig = new PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(100)
            .setPrefetchDistance(100)
            .setInitialLoadSizeHint(80)
            .build();

    private List<SearchableConversation> toSearchable(List<AssortedContact> input) {
        return ConversationMapper.toSearchableConversations(input);
    }

    /**
     * Blocking contacts-provider query, so it runs only from the background task in
     * searchPhonebook.
     */
    private List<SearchableConversation> queryPhonebook(String query) {
        List<SearchableConversation> contacts = new ArrayList<>();

        Map<String, String> phoneBookContactMaps = new HashMap<>();
        // The selection keeps rows that have a phone number, excludes a fixed list of account
        // types, and matches the display name with LIKE on the query wrapped in %. Any % or _ in
        // the query therefore also acts as a wildcard. Rows come back ordered case-insensitively
        // by name.
        Cursor cursor = WoowApplication.getAppContext().getContentResolver()
                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME},
                        ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER + "=? AND " +
                                ContactsContract.RawContacts.ACCOUNT_TYPE + " NOT IN ( " +
                                "'com.whatsapp', " +
                                "'com.velvevel.talk', " +
                                "'com.nobelglobe.nobelapp', " +
                                "'com.skype.raider', " +
                                "'com.viber.voip', " +
                                "'com.facebook.orca', " +
                                "'com.tencent.mm' )" + " AND " +
                                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME +
                                " LIKE ?", new String[]{"1", "%" + query + "%"},
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE NOCASE ASC ");

        // The provider may return a null cursor. In that case the map stays empty and the result
        // is an empty list. The finally block closes the cursor even if reading fails.
        if (cursor != null) {
            try {
                int aux = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID);
                int number = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                int name = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                while (cursor.moveToNext()) {
                    // Rows with an empty number are skipped.
                    if (!TextUtils.isEmpty(cursor.getString(number))) {
                        // Keyed by contact id, so a contact with several numbers yields a single
                        // entry, and the name from the last row read is kept.
                        phoneBookContactMaps.put(cursor.getString(aux), cursor.getString(name));
                    }
                }
            } finally {
                cursor.close();
            }
        }

        // The header entry is added only when at least one contact matched. It carries the query
        // as its primary value and is inserted before the contacts.
        if (!phoneBookContactMaps.isEmpty()) {
            SearchableCategoryDPO category = new SearchableCategoryDPO();
            category.setPrimaryValue(query);
            category.setKey("Phonebook Contacts");
            contacts.add(category);

            for (String id : phoneBookContactMaps.keySet()) {
                contacts.add(ConversationMapper.toPhoneBookContact(id, phoneBookContactMaps.get(id), query));
            }
        }

        // HashMap iteration order is arbitrary, so the entries are sorted by name afterwards. A
        // comparison involving the header returns 0.
        Collections.sort(contacts, new Comparator<SearchableConversation>() {
            @Override
            public int compare(SearchableConversation o1, SearchableConversation o2) {
                if (o1 instanceof SearchablePhoneBookContactDPO && o2 instanceof SearchablePhoneBookContactDPO) {
                    return o1.getName().compareTo(o2.getName());
                } else {
                    // categories should be skipped
                    return 0;
                }
            }
        });
        return contacts;
    }

    public PhonebookSearchRepository() {
    }

    public LiveData<PagedList<SearchableConversation>> searchChats(String query) {
        // Builds a fresh paged LiveData per query from the feed store's search factory, mapping
        // each page through ConversationMapper.
        DataSource.Factory<Integer, AssortedContact> dataSourceFactory = AppStorage.getInstance().getFeedStore().getSearchPaged(query);
        DataSource.Factory<Integer, SearchableConversation> pagedListDataSourceFactory =
                dataSourceFactory.mapByPage(this::toSearchable);
        return new LivePagedListBuilder<>(pagedListDataSourceFactory, pagingConfig).build();
    }

    public LiveData<List<SearchableConversation>> searchPhonebook(final String query) {
        // The provider query runs on the misc thread pool. postValue delivers the list to the main
        // thread, so the LiveData is returned before the result arrives.
        AppContainer.getInstance().getMiscOpsThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                List<SearchableConversation> innerResult = queryPhonebook(query);
                results.postValue(innerResult);
            }
        });
        return results;
    }

}
