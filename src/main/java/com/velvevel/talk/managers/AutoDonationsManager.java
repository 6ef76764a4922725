/*
 * Keeps the in-memory auto-donation state (active flag, counter, highscore and a history list) in
 * step with the settings and event stores, and sends the AUTO_DONATIONS_CHANGED broadcast when
 * that state changes. loadFromStorage seeds the state and must run before addItems, which inserts
 * into the list. Server results arrive through the two inner callbacks. A user-log response either
 * marks donations expired or feeds updateFromUserLog. An error either deactivates (status 422) or
 * checks the stored expiry. saveAutoDonations persists a status in a low-priority background task,
 * whose completion applies the values through updateAutoDonations and reports to the web-service
 * manager.
 */
package com.velvevel.talk.managers;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Process;

import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.pojos.mappers.DonationMapper;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.AppLogger;
import com.torlarex.commons.asynctask.TaskExecutor;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.UserLogEventsByTypeResponse;
import com.torlarex.pojolib.backendapi.dogood.AutoDonationHistoryItem;
import com.torlarex.pojolib.backendapi.userlog.UserLogAutodonationItem;
import com.torlarex.pojolib.backendapi.userlog.UserLogDoGood;
import com.torlarex.pojolib.backendapi.userlog.UserLogEvent;
import com.torlarex.pojolib.backendapi.userlog.UserLogEventDoGood;
import com.torlarex.pojolib.backendapi.userlog.UserLogEventType;
import com.torlarex.storagelib.AppStorage;
import com.torlarex.storagelib.db.entities.assorteddatadb.MessageStatusDSO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AutoDonationsManager {

  // Auto Donation member
  private boolean autoDonationActive = false;
  /**
   * loadFromStorage clamps counter and highscore to at least 1, while the update methods store
   * whatever values they are given.
   */
  private int counter;
  private int highscore;
  /**
   * Null until loadFromStorage, updateFromUserLog or updateAutoDonations assigns it.
   * getAutoDonations hands out this same list, so holders see later in-place inserts from
   * addItems.
   */
  private ArrayList<AutoDonationHistoryItem> autoDonations;
  /**
   * When true, the update methods broadcast at their end. This class only ever sets it to true, so
   * after the first update every later update broadcasts too.
   */
  private boolean broadcastOnChange = false;

  /**
   * These single instances are handed out by the getters, so their context must be set through
   * setContext before the network layer invokes them.
   */
  private AutoDonationResponseCallback responseCallback = new AutoDonationResponseCallback();
  private AutoDonationErrorCallback errorCallback = new AutoDonationErrorCallback();

  // Sort history items
  static void sortHistory(List<AutoDonationHistoryItem> history) {
    sortByTimestamp(history);
  }

  private static int compareTimestamps(AutoDonationHistoryItem o1, AutoDonationHistoryItem o2) {
    // Long.compare orders by ascending timestamp without the overflow that a subtraction cast to
    // int could produce. For timestamps 5 and 9 it returns a negative value, so the item at 5
    // sorts first.
    return Long.compare(o1.getTimestamp(), o2.getTimestamp());
  }

  private static void sortByTimestamp(List<AutoDonationHistoryItem> items) {
    // Collections.sort works in place, so the caller's list itself is reordered.
    Collections.sort(items, (o1, o2) -> compareTimestamps(o1, o2));
  }

  /**
   * Each item goes to index 0, so the input order is reversed at the front: adding [a, b] to [x]
   * gives [b, a, x]. A null or empty list changes nothing and sends no broadcast.
   */
  public void addItems(List<AutoDonationHistoryItem> list) {
    if (null != list && !list.isEmpty()) {
      for (AutoDonationHistoryItem item : list) {
        autoDonations.add(0, item);
      }
      WoowApplication.getAppContext().sendBroadcast(new Intent("com.velvevel.talk.android.AUTO_DONATIONS_CHANGED"));
    }
  }

  public ArrayList<AutoDonationHistoryItem> getAutoDonations() {
    return autoDonations;
  }

  public int getHighscore() {
    return highscore;
  }

  public int getCounter() {
    return counter;
  }

  public AutoDonationErrorCallback getErrorCallback() {
    return errorCallback;
  }

  public AutoDonationResponseCallback getResponseCallback() {
    return responseCallback;
  }

  public boolean isAutoDonationActive() {
    return autoDonationActive;
  }

  public boolean isExpiryReached(long currentTime) {
    Long expiry = AppStorage.getInstance().getSettingsStore2().getLastUpdate();
    AppLogger.debug("TEST_UL", "Saved AD expiry is: " + expiry);
    // A missing saved expiry counts as not expired. The test is strict: with expiry 1000, a time
    // of 1000 is not expired but 1001 is.
    if (expiry == null) return false;
    return ( currentTime > expiry);
  }

  public void loadFromStorage() {

    // read from storage
    List<AutoDonationHistoryItem> donations =
        DonationMapper.toDonationHistoryItems(AppStorage.getInstance().getEventStore().getAll());
    // A null result from the mapper still leaves an empty, non-null list, so later addItems calls
    // have somewhere to insert.
    autoDonations = null != donations ? new ArrayList<>(donations) : new ArrayList<>();

    MessageStatusDSO controlStatus = AppStorage.getInstance().getSettingsStore2().getConfig();
    // A null config, a null count or a count below 1 all fall back to 1. A stored 5 stays 5, and a
    // stored 0 becomes 1.
    counter = controlStatus == null || controlStatus.getUnreadCount() == null || controlStatus.getUnreadCount() < 1 ? 1 : controlStatus.getUnreadCount();
    highscore = controlStatus == null || controlStatus.getSortIndex() < 1 ? 1 : controlStatus.getSortIndex();
    // With no stored config, the donations start inactive.
    autoDonationActive = controlStatus == null ? false : controlStatus.isArchived();
  }

  public void setAutoDonationActive(boolean active) {
    autoDonationActive = active;
    // The in-memory flag changes at once, but the store write is asynchronous and has no
    // callbacks.
    AppStorage.getInstance().getSettingsStore2().setActiveAsync(active, null, null);
  }

  /** The auto donations ran out: they are inactive until the next status says otherwise. */
  public void onAutoDonationsExpired() {
    // Only the in-memory flag is cleared here and nothing is written to storage. The 422 error
    // path therefore calls setAutoDonationActive first to persist the change.
    autoDonationActive = false;
    WoowApplication.getAppContext().sendBroadcast(new Intent("com.velvevel.talk.android.AUTO_DONATIONS_CHANGED"));
  }

  /** Auto donations were switched on by a saved status. */
  public void onAutoDonationsEnabled() {
    // Only broadcasts; the caller sets the flag itself, as SaveAutoDonationsTask does just before
    // calling this.
    WoowApplication.getAppContext().sendBroadcast(new Intent("com.velvevel.talk.android.AUTO_DONATIONS_CHANGED"));
  }

  public void setBroadcastOnChange(boolean broadcastOnChange) {
    this.broadcastOnChange = broadcastOnChange;
  }

  public void saveExpiryTime(long expiryTime) {
    AppStorage.getInstance().getSettingsStore2().markAsync(expiryTime, null, null);
  }

  public void updateFromUserLog(int counter, int highscore,
                                ArrayList<UserLogAutodonationItem> autodonationItems, Context context) {
    // Setting the flag first means this method always broadcasts at its end, whatever items
    // arrive.
    setBroadcastOnChange(true);
    this.counter = counter;
    this.highscore = highscore;
    autoDonationActive = false;

    // saving counter and highscore
    AppStorage.getInstance().getSettingsStore2().setRangeAsync(counter, this.highscore, autoDonationActive, null, null);

    ArrayList<AutoDonationHistoryItem> autoDonations = new ArrayList<>();

    // copy items to "autoDonations" in reverse order
    for (int i = autodonationItems.size() - 1; i >= 0; i--) {
      AutoDonationHistoryItem autoDonationHistoryItem = new AutoDonationHistoryItem();
      autoDonationHistoryItem.setId(autodonationItems.get(i).getId());
      autoDonationHistoryItem.setAmount(autodonationItems.get(i).getAmount());
      autoDonationHistoryItem.setTimestamp(autodonationItems.get(i).getTime());
      autoDonationHistoryItem.setStatus(autodonationItems.get(i).getStatus());

      autoDonations.add(autoDonationHistoryItem);
    }

    // An empty input writes nothing to the event store, but the in-memory list is still replaced
    // by an empty one below.
    if (autodonationItems.size() > 0) {
      AppStorage.getInstance().getEventStore().insertAllAsync(DonationMapper.toStoredDonations(autoDonations));
    }

    if (!broadcastOnChange && this.autoDonations != null && this.autoDonations.size() > 0 && autoDonations.size() > 0 &&
        !this.autoDonations.get(0).equals(autoDonations.get(0))) {
      setBroadcastOnChange(true);
    }
    this.autoDonations = autoDonations;

    if (broadcastOnChange) {
      // Uses the caller's context rather than the application context used by the other
      // broadcasts.
      context.sendBroadcast(new Intent("com.velvevel.talk.android.AUTO_DONATIONS_CHANGED"));
    }
  }

  public void saveAutoDonations(final long expiryTime, final int counter,
                                final int highscore, final List<AutoDonationHistoryItem> autoDonations) {
    // The parameter array is empty because the task receives all its data through its constructor.
    final Void[] params = new Void[0];
    final SaveAutoDonationsTask taskToExecute = new SaveAutoDonationsTask(expiryTime, counter, highscore,
        autoDonations);

    new TaskExecutor<>(taskToExecute).execute(params);
  }

  public void updateAutoDonations(final int counter, final int highscore, final List<AutoDonationHistoryItem> autoDonations) {
    // No stored count means no status has been saved before, so this update always broadcasts.
    if (AppStorage.getInstance().getSettingsStore2().getCount() == null) {
      setBroadcastOnChange(true);
    } else {
      if (counter != this.counter || highscore != this.highscore) {
        // counter or highscore changed
        setBroadcastOnChange(true);
      }
    }

    this.counter = counter;
    this.highscore = highscore;

    // A different first history item, compared with equals, also triggers the broadcast. If either
    // list is empty, this check is skipped.
    if (!broadcastOnChange && this.autoDonations != null && this.autoDonations.size() > 0 && autoDonations.size() > 0 &&
        !this.autoDonations.get(0).equals(autoDonations.get(0))) {
      setBroadcastOnChange(true);
    }
    // The list is copied, so later changes to the caller's list do not alter the manager's list.
    this.autoDonations = new ArrayList<>(autoDonations);

    if (broadcastOnChange) {
      WoowApplication.getAppContext().sendBroadcast(new Intent("com.velvevel.talk.android.AUTO_DONATIONS_CHANGED"));
    }
  }

  /*
     Auto Donations Error Callback
     */
  public class AutoDonationErrorCallback implements ErrorResponseCallback<EmptyResponse> {

    private Context context;

    @Override
    public void onErrorResponse(EmptyResponse error, String requestId) {
      // context serves only as the log tag, so setContext must have been called before any error
      // arrives.
      AppLogger.verbose(context.getClass().getSimpleName(),
          "Error code returned for GetUserLogRequest (AutoDonationsManager): " +
              (null != error ? error.getStatusCode() + " - " + error.getMessage() : " no status code "));
      // A 422 status deactivates at once, persisting the flag before broadcasting, without
      // consulting the expiry.
      if (error != null && error.getStatusCode() == 422) {
        AppContainer.getInstance().getAutoDonationsManager().setAutoDonationActive(false);
        AppContainer.getInstance().getAutoDonationsManager().onAutoDonationsExpired();
      } else {
        long currentTime = System.currentTimeMillis();
        if (error != null) {
          // The error's content length is read as the current time. A value of -1 falls back to
          // the device clock, as does a null error.
          currentTime = error.getContentLength();
          if (currentTime == -1L) currentTime = System.currentTimeMillis();
        }


        if (AppContainer.getInstance().getAutoDonationsManager().isExpiryReached(currentTime)) {
          AppContainer.getInstance().getAutoDonationsManager().onAutoDonationsExpired();
        }
      }
    }

    public void setContext(Context context) {
      this.context = context;
    }
  }

  /*
   Auto Donations Response Callback
   */
  public class AutoDonationResponseCallback implements ResponseHandler<UserLogEventsByTypeResponse> {

    private Context context;

    @Override
    public void handleResponse(UserLogEventsByTypeResponse autoDonationsResponse) {
      AppLogger.debug("TEST_UL", "onResponse in AutoDonationsManager");
      if (autoDonationsResponse != null) {

        // Only DO_GOOD_V2 events are considered, and of those only UserLogEventDoGood instances
        // are processed by the loop below.
        List<UserLogEvent> events = autoDonationsResponse.getEventsByType(UserLogEventType.DO_GOOD_V2);
        List<UserLogEventDoGood> userEvents = AppUtils.filterInstances(events, UserLogEventDoGood.class);

        // no events: check whether the stored expiry was reached
        if (events == null || events.size() == 0) {
          AppLogger.debug("TEST_UL", "isADExpiryReached (event.size is 0)? " +
              isExpiryReached(autoDonationsResponse.getContentLength()));
          // The response's content length stands in as the current time when it is compared with
          // the stored expiry.
          if (AppContainer.getInstance().getAutoDonationsManager().isExpiryReached(autoDonationsResponse.getContentLength())) {
            AppContainer.getInstance().getAutoDonationsManager().onAutoDonationsExpired();
          }
        }
        // Events are handled in turn, so the last unexpired event leaves the final counter,
        // highscore, history and saved expiry.
        for (UserLogEventDoGood userLog : userEvents) {
          UserLogDoGood donationLog = userLog.getLogDetailDoGood().getDoGoodData();

          long expTime = donationLog.getExpireTime();
          long curTime = autoDonationsResponse.getContentLength();

          AppLogger.debug("TEST_UL", "is retrieved UL ADdata expired? " + (curTime > expTime) + "  " + expTime + " " + curTime);
          // This compares against the event's own expiry, not the stored one. Equal times count as
          // unexpired.
          if (expTime < curTime) {
            AppContainer.getInstance().getAutoDonationsManager().onAutoDonationsExpired();
          } else {
            int newCounter = donationLog.getCounter();
            int newHighscore = donationLog.getHighscore();

            // The update runs on the enclosing manager and uses the context from setContext for
            // its broadcast.
            updateFromUserLog(newCounter, newHighscore, donationLog.getAutodonation(), context);
            AppContainer.getInstance().getAutoDonationsManager().saveExpiryTime(donationLog.getExpireTime());
          }
        }
      } else {
        if (autoDonationsResponse != null &&
            AppContainer.getInstance().getAutoDonationsManager().isExpiryReached(autoDonationsResponse.getContentLength())) {
          AppContainer.getInstance().getAutoDonationsManager().onAutoDonationsExpired();
        }
      }
    }

    public void setContext(Context context) {
      this.context = context;
    }
  }


  /*
    Task of saving Auto Donations
   */
  private static class SaveAutoDonationsTask extends AsyncTask<Void, Void, Boolean> {

    private long expiry;
    private int counter;
    private int highscore;
    private List<AutoDonationHistoryItem> history;

    public SaveAutoDonationsTask(final long expiryTime, final int counter, final int highscore,
                                 final List<AutoDonationHistoryItem> autoDonations) {
      this.expiry = expiryTime;
      this.counter = counter;
      this.highscore = highscore;
      this.history = autoDonations;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
      // The lowest thread priority keeps this storage work from competing with foreground threads.
      Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);

      final boolean updatedExpiryTime = AppStorage.getInstance().getSettingsStore2().isMarked(expiry);

      // Counter and highscore are written with the active flag false. Activation follows below
      // only when every write succeeded.
      final boolean updatedCounterAndHighscore =
          AppStorage.getInstance().getSettingsStore2().applyRange(counter, highscore, false);

      // saving Auto Donations History items
      boolean savedHistoryItems = true;

      // A null or empty history counts as saved, so it does not block activation.
      if (null != history && !history.isEmpty()) {
        // The list is sorted in place, oldest first, and this same list is later passed to
        // updateAutoDonations.
        sortHistory(history);
        savedHistoryItems = AppStorage.getInstance().getEventStore()
            .insertAll(DonationMapper.toStoredDonations(history));
      }

      final boolean saved = updatedExpiryTime && updatedCounterAndHighscore && savedHistoryItems;

      // Activation happens only after a full save and only from the inactive state, so an already
      // active manager gets no extra broadcast from here.
      if (!AppContainer.getInstance().getAutoDonationsManager().isAutoDonationActive() && saved) {
        AppContainer.getInstance().getAutoDonationsManager().setAutoDonationActive(true);
        AppContainer.getInstance().getAutoDonationsManager().onAutoDonationsEnabled();
      }

      return saved;
    }

    @Override
    protected void onPostExecute(Boolean successfullySaved) {
      // Runs on the main thread after the background work and applies the values even when saving
      // failed.
      AppContainer.getInstance().getAutoDonationsManager().updateAutoDonations(counter, highscore, history);
      if (successfullySaved) {
        // A successful save completes the pending status request. A failed one clears all pending
        // requests instead.
        AppContainer.getInstance().getWsManager().onRequestCompleted("AutoDonationGetStatusRequest");
      } else {
        AppContainer.getInstance().getWsManager().clearPendingRequests();
      }
    }
  }
}
