/*
 * Keeps the app's charity list in memory and in the entry list store, rebuilding it from CHARITIES
 * user-log events. The event callback passes each such event to updateCharities. That method
 * converts the items into ProfileInfo entries and requests downloads of missing or changed cover
 * and logo images under filesDir/.charities. It then deletes the folders of charities no longer
 * listed, saves the default flag and the entries, and broadcasts AUTO_DONATIONS_CHANGED. The error
 * callback starts a user-log resync on status 422, and loadCharities restores the list from
 * storage without the network.
 */
package com.velvevel.talk.managers;

import android.content.Context;
import android.content.Intent;

import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.pojos.mappers.WsEntityMapper;
import com.velvevel.talk.pojos.webservice.ProfileInfo;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.FileUtils;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.UserLogEventsByTypeResponse;
import com.torlarex.pojolib.backendapi.userlog.UserLogCharities;
import com.torlarex.pojolib.backendapi.userlog.UserLogCharityListItem;
import com.torlarex.pojolib.backendapi.userlog.UserLogEventCharities;
import com.torlarex.pojolib.backendapi.userlog.UserLogEventType;
import com.torlarex.storagelib.AppStorage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CharitiesManager {

    /**
     * Whether the current charity set is the default one; updateCharities sets it from each event
     * and loadCharities sets it from the settings store.
     */
    private boolean defaultCharities;

    private CharitiesEventCallback eventCallback = new CharitiesEventCallback();
    private CharitiesErrorCallback errorCallback = new CharitiesErrorCallback();

    /**
     * Live list returned by getCharities; updateCharities changes it in place, while loadCharities
     * swaps in a new list object, so a caller holding the old reference keeps its old contents.
     */
    private ArrayList<ProfileInfo> charities = new ArrayList<ProfileInfo>();

    /**
     * Handles failed user-log requests; only a non-null response with status 422 starts recovery,
     * and any other status or a null response is just logged.
     */
    public class CharitiesErrorCallback implements ErrorResponseCallback<EmptyResponse>{

        private Context context;

        @Override
        public void onErrorResponse(EmptyResponse errorResponse, String errorMessage) {
            // context is used for the log tag even when errorResponse is null, so setContext must
            // have been called before any error arrives.
            AppLogger.verbose(context.getClass().getSimpleName() ,"Error code returned for GetUserLogRequest (CharitiesManager): " + (errorResponse != null ? errorResponse.getStatusCode() + " - " + errorResponse.getMessage() : " no status code "));

            if(errorResponse != null){
                if(errorResponse.getStatusCode() == 422){
                    AppContainer.getInstance().getWsManager().setUserLogTimestamp(0L); // the stored user log no longer counts
                    AppContainer.getInstance().getWsManager().syncUserLogs(context);
                }
            }
        }

        public void setContext(Context context) {
            this.context = context;
        }
    }

    /**
     * Receives the events-by-type response; its context is handed to updateCharities for the
     * broadcast, so setContext must run before a response comes in.
     */
    public class CharitiesEventCallback implements ResponseHandler<UserLogEventsByTypeResponse>{

        private Context context;

        @Override
        public void handleResponse(UserLogEventsByTypeResponse obj) {
            if(obj != null){
                // Keeps only CHARITIES entries that are UserLogEventCharities instances and
                // applies them in order, so the last event sets the default flag and the last one
                // with a non-empty list decides the list.
                List<UserLogEventCharities> userLogBusyEventList = AppUtils.filterInstances(obj.getEventsByType(UserLogEventType.CHARITIES) , UserLogEventCharities.class);

                if(userLogBusyEventList.size() > 0){
                    for(UserLogEventCharities event : userLogBusyEventList){

                        UserLogCharities charities = event.getLogDetailCharities().getCharitiesData();

                        updateCharities(context, charities);
                    }
                }
                else{
                    // No new events: download any images missing from the local cache
                    for(ProfileInfo charity : charities){

                        // Checks the same paths updateCharities writes: nickname acc1 with cover
                        // c9 gives filesDir/.charities/acc1/c9.jpg; true requests the cover and
                        // false the logo.
                        if(charity.getStatusText() != null && !FileUtils.fileExists(WoowApplication.getInstance().getFilesDir() + "/.charities/" + charity.getNickname() + "/" + charity.getStatusText() +".jpg")) {
                            AppContainer.getInstance().getWsManager().requestContactAction(charity, true);
                        }

                        if(charity.getAvatarUrl() != null && !FileUtils.fileExists(WoowApplication.getInstance().getFilesDir() + "/.charities/" + charity.getNickname() + "/" + charity.getAvatarUrl() +".jpg")) {
                            AppContainer.getInstance().getWsManager().requestContactAction(charity, false);
                        }
                    }
                }
            }
        }

        public void setContext(Context context) {
            this.context = context;
        }
    }

    /**
     * Applies one CHARITIES snapshot. Stored entries are looked up by nickname before the store is
     * rewritten at the end, so each image name is compared with the previous snapshot. A changed
     * name deletes the old jpg and requests the new one, and an unchanged name is requested again
     * only when its file is missing.
     */
    public void updateCharities(Context context, UserLogCharities charities) {
        defaultCharities = charities.isDefault();
        Set<String> charitiesNicknames = new HashSet<>();

        // An empty incoming list leaves the current list as is, skips the stale-folder cleanup
        // below and only re-inserts the existing entries, so an empty event does not wipe stored
        // charities.
        if(charities.getCharities().size() > 0){
            this.charities.clear();
        }

        for(UserLogCharityListItem charity : charities.getCharities()){
            ProfileInfo charityProfile = new ProfileInfo();

            // The account id becomes the nickname, which serves as both the store key and the
            // image folder name; only the first cover file is kept, so a charity with no covers
            // has a null statusText and gets no cover download.
            charityProfile.setNickname(charity.getAccountId());
            charityProfile.setDisplayName(charity.getName());
            if(charity.getCoverFiles().size() > 0) {
                charityProfile.setStatusText(charity.getCoverFiles().get(0));
            }
            charityProfile.setAvatarUrl(charity.getLogoId());

            this.charities.add(charityProfile);
            // Collects the incoming nicknames so that stored charities missing from this snapshot
            // can be found below.
            charitiesNicknames.add(charityProfile.getNickname());

            if(charityProfile.getStatusText() != null){
                ProfileInfo cachedCharity = WsEntityMapper.toWsContact(AppStorage.getInstance().getEntryListStore().getByKey(charityProfile.getNickname()));

                // Download when there is no stored entry, the stored entry had no cover, the cover
                // name differs, or the expected file is absent; for example, stored cover c1 and
                // new cover c2 deletes .../acc1/c1.jpg and then requests c2.
                if(cachedCharity == null || cachedCharity.getStatusText() == null || (cachedCharity.getStatusText() != null && !cachedCharity.getStatusText().equals(charityProfile.getStatusText()))
                        || !FileUtils.fileExists(WoowApplication.getInstance().getFilesDir() + "/.charities/" + charityProfile.getNickname() + "/" + charityProfile.getStatusText() +".jpg")) {
                    if(cachedCharity != null){
                        FileUtils.deletePathRecursively(WoowApplication.getInstance().getFilesDir() + "/.charities/" + cachedCharity.getNickname() + "/" + cachedCharity.getStatusText() +".jpg");
                    }
                    // Download the charity cover image
                    AppContainer.getInstance().getWsManager().requestContactAction(charityProfile, true);
                }
            }

            // Same check for the logo, with logoId as the file name and false selecting the logo
            // download.
            if(charityProfile.getAvatarUrl() != null){
                ProfileInfo cachedCharity = WsEntityMapper.toWsContact(AppStorage.getInstance().getEntryListStore().getByKey(charityProfile.getNickname()));

                if(cachedCharity == null || cachedCharity.getAvatarUrl() == null
                    || (cachedCharity.getAvatarUrl() != null && !cachedCharity.getAvatarUrl().equals(charityProfile.getAvatarUrl()))
                    || !FileUtils.fileExists(WoowApplication.getInstance().getFilesDir() + "/.charities/" + charityProfile.getNickname() + "/" + charityProfile.getAvatarUrl() +".jpg")) {
                    if(cachedCharity != null){
                        FileUtils.deletePathRecursively(WoowApplication.getInstance().getFilesDir() + "/.charities/" + cachedCharity.getNickname() + "/" + cachedCharity.getAvatarUrl() +".jpg");
                    }
                    // Download the charity logo
                    AppContainer.getInstance().getWsManager().requestContactAction(charityProfile, false);
                }
            }
        }

        List<String> nicknamesToDelete = new ArrayList<>();

        if(charities.getCharities().size() > 0){
            // Iterates a copy of the stored entries; each stored nickname absent from this
            // snapshot has its whole image folder deleted and is queued for removal from the
            // store.
            List<ProfileInfo> cachedCharities = WsEntityMapper.toWsContacts(AppStorage.getInstance().getEntryListStore().getAll());

            List<ProfileInfo> cachedCharitiesList = cachedCharities == null ? new ArrayList<ProfileInfo>() : new ArrayList<>(cachedCharities);

            for(ProfileInfo charity : cachedCharitiesList){
                if(!charitiesNicknames.contains(charity.getNickname())){
                    nicknamesToDelete.add(charity.getNickname());
                    FileUtils.deletePathRecursively(WoowApplication.getInstance().getFilesDir() + "/.charities/" + charity.getNickname());
                }
            }
        }

        AppStorage.getInstance().getSettingsStore2().setVisibleAsync(defaultCharities, null, null); // do_good_info_charity_is_default

        // When there are removals, replace receives the stale nicknames together with the new
        // entries; otherwise the current list goes to insertAll.
        if(nicknamesToDelete.size() > 0){
            AppStorage.getInstance().getEntryListStore().replace(nicknamesToDelete, WsEntityMapper.toEntities(this.charities));
        }
        else{
            AppStorage.getInstance().getEntryListStore().insertAll(WsEntityMapper.toEntities(this.charities));
        }

        // Sent last, after the list has been rebuilt and the store calls have been made.
        context.sendBroadcast(new Intent("com.velvevel.talk.android.AUTO_DONATIONS_CHANGED"));
    }

    /**
     * Rebuilds the in-memory state from storage into a new list object; a null result from the
     * mapper gives an empty list.
     */
    public void loadCharities(){
        List<ProfileInfo> charities = WsEntityMapper.toWsContacts(AppStorage.getInstance().getEntryListStore().getAll());

        this.charities = (charities == null ? new ArrayList<ProfileInfo>() : new ArrayList<>(charities));

        defaultCharities = AppStorage.getInstance().getSettingsStore2().isReady();
    }

    public ArrayList<ProfileInfo> getCharities() {
        return charities;
    }

    public boolean isDefaultCharities() {
        return defaultCharities;
    }

    public CharitiesErrorCallback getErrorCallback() {
        return errorCallback;
    }

    public CharitiesEventCallback getEventCallback() {
        return eventCallback;
    }
}
