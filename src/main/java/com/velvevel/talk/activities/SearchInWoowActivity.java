/*
 * Searches accounts by a text query and lets the user open the matching profile. onSearch shows a
 * progress dialog and asks the web-service manager for accounts. SearchAccountsTask turns a
 * non-empty answer into profile holders on the web-service thread pool and pushes them into the
 * ProfileListState attached to the layout. Selecting a result opens one of five screens, chosen by
 * how the profile relates to the signed-in user. A search also starts at creation when the intent
 * carries "keySearchCriteria", and incoming broadcasts refresh the list.
 */
package com.velvevel.talk.activities;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.profile.AddProfileSentActivity;
import com.velvevel.talk.activities.profile.ContactRequestActivity;
import com.velvevel.talk.activities.profile.FriendProfileActivity;
import com.velvevel.talk.activities.profile.MyProfileActivity;
import com.velvevel.talk.activities.profile.SendContactRequestActivity;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.views.ProfileListState;
import com.velvevel.talk.pojos.ws.userprofiles.ProfileHolder;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.SearchInWoowLayout;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.SearchAccountsResponse;
import com.torlarex.pojolib.backendapi.account.SearchAccount;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SearchInWoowActivity extends WoowRootActivity {

    /**
     * Holds the result list; it is attached to searchLayout in onCreate and written by
     * SearchAccountsTask.
     */
    ProfileListState searchModel;
    SearchInWoowLayout searchLayout;


    SearchInWoowLayout.SearchInWoowListener listener = new SearchInWoowLayout.SearchInWoowListener() {

        @Override
        public void onCancel() {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

            inputManager.hideSoftInputFromWindow(searchLayout.getWindowToken(), 0);

            finish();
        }

        @Override
        public void onSearch(String criteria) {
            AppLogger.debug("SearchInWoowActivity", "Search pressed");

            // Without a connection, no request is sent and no dialog is shown, but the keyboard is
            // still hidden below.
            if (UiUtils.checkConnection(SearchInWoowActivity.this)) {

                // The dialog is hidden again by handleSearchResult, handleSearchError,
                // SearchAccountsTask or onPause.
                UiUtils.showProgressDialog(SearchInWoowActivity.this, R.string.processing_request, R.string.searching_in_woow);

                AppContainer.getInstance().getWsManager()
                               .searchAccounts(criteria, response -> handleSearchResult(response),
                                                  (error, errorMessage) -> handleSearchError(error, errorMessage));
            }

            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

            inputManager.hideSoftInputFromWindow(searchLayout.getWindowToken(), 0);
        }

        @Override
        public void onResultSelected(ProfileHolder profileHolder, int position) {

            // Stays null if the session lookup throws, which skips the self check and sends even
            // the user's own profile through the relation checks below.
            String myUsername = null;

            try {
                myUsername = AppContainer.getInstance().getUserSession().getUserProfile().getUsernameWithDomain();
            } catch (TalkException e) {
                e.printStackTrace();
            }

            if (myUsername != null && myUsername.equals(profileHolder.getProfile().getUsernameWithDomain())) {
                //profile selected is ourselves
                Intent intent = new Intent(SearchInWoowActivity.this, MyProfileActivity.class);

                startActivity(intent);
            }
            else if (AppContainer.getInstance().getContactManager().isFriend(profileHolder.getProfile().getId()) == false) {

                // For non-friends, a pending roster entry takes priority over a received
                // invitation; only when neither exists does the contact request screen open,
                // started for result with request code 0.
                if (AppContainer.getInstance().getContactManager().getRosterItem(profileHolder.getProfile().getId()) != null
                    && AppContainer.getInstance().getContactManager().getRosterItem(profileHolder.getProfile().getId()).isPending()) {

                    Intent intent = new Intent(SearchInWoowActivity.this, AddProfileSentActivity.class);
                    intent.putExtra("AddProfileSentActivity.BUNDLE_FRIEND_ID", profileHolder.getProfile().getId());

                    startActivity(intent);
                }
                else if(AppContainer.getInstance().getSubscriptionManager().getInvitation(profileHolder.getProfile().getId()) != null) {

                    // Show Accept/Refuse screen
                    Intent intent = new Intent(SearchInWoowActivity.this, ContactRequestActivity.class);
                    intent.putExtra("AcceptProfileActivity.BUNDLE_CONTACT_ID", profileHolder.getProfile().getId());

                    startActivity(intent);
                }
                else {

                    Intent i = new Intent(SearchInWoowActivity.this, SendContactRequestActivity.class);
                    i.putExtra("AddProfileActivity.BUNDLE_CONTACT_ID_TO_BE_ADDED", profileHolder.getProfile().getId());

                    // Started for result so that onActivityResult can close this screen when that
                    // flow returns result code 1233.
                    startActivityForResult(i, 0);
                }

            }
            else {
                //profile is already a friend
                Intent intent = new Intent(SearchInWoowActivity.this, FriendProfileActivity.class);
                intent.putExtra("FriendProfileActivity.BUNDLE_FRIEND_ID", profileHolder.getProfile().getId());

                startActivity(intent);
            }
        }

        private void handleSearchResult(SearchAccountsResponse response) {

            // A null response, null data or an empty list all end in the else branch, which clears
            // the list and shows a no-results toast.
            if ((response != null) && ((response.getData()) != null) && ((response.getData()).isEmpty() == false)) {
                // Runs on the web-service executor rather than the default AsyncTask executor, and
                // the dialog stays up until the task's onPostExecute.
                new SearchAccountsTask(searchModel, response.getData())
                    .executeOnExecutor(AppContainer.getInstance().getWsManager().getWsThreadPool().getExecutor());
            }
            else {

                UiUtils.hideProgressDialog();
                searchModel.setProfiles(null, true);
                Toast.makeText(SearchInWoowActivity.this, getString(R.string.no_results_found_in_woow),Toast.LENGTH_SHORT).show();
            }
        }

        // Errors only close the progress dialog; no message is shown and the previous list stays.
        private static void handleSearchError(EmptyResponse error, String errorMessage) {
            UiUtils.hideProgressDialog();
        }
    };


    @Override
    public void onBroadcastIntent(Intent intent) {
        AppLogger.debug("SearchInWoowActivity",  "updateReceived:" + intent.getAction());

        // Any broadcast, including the roster change that SearchAccountsTask sends, makes the
        // model refresh the list.
        searchModel.refresh();

        super.onBroadcastIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Ignored unless the user is fully logged in; a child that returns result code 1233 closes
        // this screen as well.
        if (!AppContainer.getInstance().getUserCache().isFullyLoggedIn()) {
            return;
        }

        if(resultCode== 1233){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // super.onCreate must still run before finishing, since Android rejects an activity whose
        // onCreate skips it. searchLayout then stays null, which onPause and onResume guard
        // against.
        if (consumeIntent(getIntent())) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }

        super.onCreate(savedInstanceState);

        searchModel = new ProfileListState();
        searchLayout = (SearchInWoowLayout) View.inflate(this, R.layout.activity_search_in_woow, null);
        searchLayout.setViewListener(listener);
        searchLayout.setSearchInWoowModel(searchModel);
        // The listener and model are connected before any search starts, so results from the
        // search started below land in an attached view.
        searchModel.attachView(searchLayout);

        String searchCriteria = getIntent().getStringExtra("keySearchCriteria");
        if (searchCriteria != null) {
            searchLayout.setFirstNameTextView(searchCriteria);
            // The criteria from the intent fills the name field and starts the search before the
            // layout is set as content.
            listener.onSearch(searchCriteria);
        }

        setContentView(searchLayout);
    }

    @Override
    protected void onPause() {

        // The progress dialog closes whenever the screen pauses, even mid-search; results that
        // arrive later still fill the list.
        UiUtils.hideProgressDialog();

        if (searchLayout != null) {
            searchLayout.pauseAdapter();
        }

        super.onPause();
    }

    @Override
    protected void onResume() {

        if (searchLayout != null) {
            searchLayout.resumeAdapter();
        }

        super.onResume();
    }

    /**
     * Static, and holds the model only weakly, so the task keeps no reference to the activity. If
     * the model has been collected, onPostExecute only hides the dialog.
     */
    private static class SearchAccountsTask extends AsyncTask<Void, Void, List<ProfileHolder>> {

        private WeakReference<ProfileListState> modelRef;
        private List<SearchAccount> accounts;

        public SearchAccountsTask(ProfileListState model, List<SearchAccount> accounts) {

            this.accounts = accounts;
            this.modelRef = new WeakReference<>(model);
        }

        @Override
        protected List<ProfileHolder> doInBackground(Void... arg0) {

            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

            List<ProfileHolder> profiles = new ArrayList<>();

            String username;
            String usernameWithDomain;

            for (SearchAccount account : accounts) {

                username = account.getUsername();

                // Accounts with an empty username are skipped; each other account gets a fixed
                // domain suffix appended and is also stored in the contact manager.
                if (username.equals("") == false) {
                    usernameWithDomain = username + "@chat.example";

                    profiles.add(new ProfileHolder(new WoowUserProfile(account, usernameWithDomain)));

                    //Also cache the account in the friend manager
                    AppContainer.getInstance().getContactManager().searchAccount(account);
                }
            }

            // broadcast roster change as the friend manager may have been updated
            WoowApplication.getInstance().sendBroadcast(new Intent("com.velvevel.talk.android.ROSTER_CHANGED"));

            // Example: three accounts, one with an empty username, give a list of two holders; the
            // roster broadcast above is sent whether or not any holder was added.
            return profiles;
        }

        @Override
        protected void onPostExecute(List<ProfileHolder> result) {

            UiUtils.hideProgressDialog();

            ProfileListState model = modelRef.get();
            if (model == null) return;

            model.setProfiles(result, true);
        }
    }
}
