package com.velvevel.talk.managers;

import android.content.Intent;
import android.os.AsyncTask;

import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.pojos.mappers.NetworkItemMapper;
import com.torlarex.commons.AsyncExecutor;
import com.torlarex.commons.asynctask.TaskExecutor;
import com.torlarex.networklib.pojos.requestbodies.NetworkItemContacted;
import com.torlarex.pojolib.backendapi.networkitems.NetworkItem;
import com.torlarex.pojolib.backendapi.networkitems.NetworkItemContactMethod;
import com.torlarex.pojolib.backendapi.networkitems.NetworkItemContactedMethods;
import com.torlarex.storagelib.AppStorage;
import com.torlarex.storagelib.db.entities.assorteddatadb.networkhealth.NetworkHealthReport;
import com.torlarex.storagelib.db.entities.assorteddatadb.networkhealth.NetworkDiagnostics;
import com.torlarex.storagelib.db.entities.assorteddatadb.networkhealth.NetworkRoute;
import com.torlarex.utillib.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/******************************************************************************
 * Class to manage network contacts and their contacted methods
 ******************************************************************************/

public class NetworkContactsManager {

  // Contacts managed by this manager
  private ArrayList<NetworkItem> contacts = new ArrayList<>();
  // map of "contact methods" for each user
  private HashMap<String, NetworkItem> contactedByUsername = new HashMap<>();

  /**
   * Latched to true by isRefreshNeeded whenever no contacts are present; cleared by setContacts with
   * a list or by reset.
   */
  private boolean refreshNeeded = false;


  /**
   * The store result is ignored; the action always runs, on whatever thread the store invokes this
   * from.
   */
  private static void runCallback(final Runnable action, final Boolean result) {
    action.run();
  }

  /*
    Loading of Network Contacts
   */

  // TASK: build objects in background
  private static List buildItems(final List<NetworkDiagnostics> dbObjs) throws Exception {
    // Transform to network items
    return NetworkItemMapper.toNetworkItems(dbObjs);
  }

  // HANDLER: store the built objects
  private void onContactsLoaded(List<NetworkItem> networkItems) {
    setContacts(networkItems, true);
  }

  // CALLBACK: Load for contact details was done
  private void processLoadedItems(List<NetworkDiagnostics> dbObjs) {
    // Mapping runs on the misc-ops pool, the result is applied on the main thread, and exceptions
    // go to the app error handler.
    AsyncExecutor.executeWithLogging(
        () -> buildItems(dbObjs),
        AppContainer.getInstance().getMiscOpsThreadPool().getExecutor(),
        list -> onContactsLoaded(list),
        WoowApplication.getInstance().getLogger(),
        WoowApplication.getInstance().getCrashListener()
    );
  }

  /*
     CONTACTS FOR CACHE RELOADING
    */


  // CALLBACK: Load contacts for cache was done
  private void cacheContactedMethods(final List<NetworkDiagnostics> dbObjs) {
    Map<String, NetworkItem> contactsWithMethods =
        NetworkItemMapper.toNetworkItemMap(dbObjs);
    // Cleared first so that users missing from the new load are dropped; a null or empty result
    // leaves the cache empty.
    contactedByUsername.clear();
    if (contactsWithMethods != null && !contactsWithMethods.isEmpty()) {
      contactedByUsername.putAll(contactsWithMethods);
    }
  }

  /**
   * Merges the given items with the stored network entities and saves them
   */
  private static Boolean saveNetworkHealth(List<NetworkItem> networkItems) throws Exception {
    // Read current network entities
    List<NetworkItem> storedItems = NetworkItemMapper.toNetworkItems(AppStorage.getInstance().getHealthStore().getAll());

    // If there are already some network entities, then merge information
    if (storedItems != null && !storedItems.isEmpty()) {
      // Starts from the incoming items keyed by username, then folds the stored items into that
      // map.
      Map<String, NetworkItem> currentAsMap = new HashMap<>();
      for (NetworkItem item : networkItems) {
        currentAsMap.put(item.getUsername(), item);
      }

      for (NetworkItem contact : storedItems) {
        NetworkItem existingContact = currentAsMap.get(contact.getUsername());
        if (existingContact == null) {
          // A stored contact absent from the incoming items is kept as is.
          currentAsMap.put(contact.getUsername(), contact);
        } else if (contact.getContactedMethods() != null && existingContact.getContactedMethods() != null) {
          // Locally recorded contact times that are newer than the incoming ones win, and mark
          // the contact as locally modified.
          existingContact.updateContactedMethods(contact.getContactedMethods());
        }
      }
      // Finally save in database
      return AppStorage.getInstance().getHealthStore().insertAll(
          NetworkItemMapper.toNetworkHealthEntities(new ArrayList<>(currentAsMap.values()))
      );
    } else {
      // No previous entities, then just store network entities
      List<NetworkHealthReport> entities =
          NetworkItemMapper.toNetworkHealthEntities(networkItems);
      // Nothing stored yet, so the incoming items are saved unmerged.
      return AppStorage.getInstance().getHealthStore().insertAll(entities);
    }
  }

  // CALLBACK: Reload of contacts after merge
  private void reloadAfterSave(Boolean result) {
    // Reload elements to refresh managed contacts
    loadItems();
    // Reload elements to refresh contacted methods cache
    loadContactedMethods();
  }


  /**
   * Loads the elements of the cache, to keep information of what contacts
   * the user recently contacted
   */
  public void loadContactedMethods() {
    AppStorage.getInstance().getHealthStore().getLatestAsync(
        this::cacheContactedMethods,
        null);
  }

  /*
     DATA OPERATIONS
   */


  /**
   * Switch flag to indicate to application that refresh is needed
   */
  public void setRefreshNeeded(boolean refreshNeeded) {
    this.refreshNeeded = refreshNeeded;
  }

  /**
   * Set the list of contacts provided and notifies contact updates
   */
  public void setContacts(List<NetworkItem> contacts, boolean doNotifyListeners) {
    // A null list keeps the current contacts and only flags a refresh. Otherwise the same list
    // instance is refilled, so references from getContacts stay valid.
    if (null == contacts) {
      setRefreshNeeded(true);
    } else {
      this.contacts.clear();
      this.contacts.addAll(contacts);
      setRefreshNeeded(false);
    }
    // Broadcasts even when the list was null.
    if (doNotifyListeners) {
      WoowApplication.getAppContext().sendBroadcast(new Intent("com.velvevel.talk.android.WS_NETWORK_CONTACTS_UPDATED"));
    }
  }

  /**
   * Save contacts from provided list and reloads data
   */
  public void saveContacts(final List<NetworkItem> contactsToSave) {
    // Save contacts
    AsyncExecutor.executeWithLogging(
        () -> saveNetworkHealth(contactsToSave),
        AppContainer.getInstance().getMiscOpsThreadPool().getExecutor(),
        result -> reloadAfterSave(result),
        WoowApplication.getInstance().getLogger(),
        WoowApplication.getInstance().getCrashListener()
    );
  }


  /**
   * Mark a contact with a new contacted method
   */
  public void markContacted(final NetworkItem item, final NetworkItemContactMethod method) {
    final Runnable contactRunnable = new Runnable() {
      @Override
      public void run() {
        synchronized (NetworkContactsManager.this) {
          // Loads the cache from the database first, so the write below includes every contacted
          // user and not just this one.
          getContactedMap();
          item.getContactedMethods().setLocalModified(method);
          contactedByUsername.put(item.getUsername(), item);
          AppStorage.getInstance().getHealthStore().insertAsync(
              NetworkItemMapper.toNetworkHealthEntities(
                  new ArrayList<>(contactedByUsername.values())));
        }
      }
    };
    // Runs on an AsyncTask background thread, so the map is modified off the main thread.
    new TaskExecutor<>(new RunnableTask()).execute(new Runnable[]{contactRunnable});
  }

  /**
   * Clear all contacted methods and executes the callback when finished
   */
  public void flushContacted(final Runnable actionWhenDone) {
    // Flush the local contact list
    contactedByUsername.clear();
    // Flush the DB
    AppStorage.getInstance().getHealthStore().clearStaleDataAsync(
       
        b -> runCallback(actionWhenDone, b));
  }

  /**
   * Clears the contacts lists GUI Cache
   */
  public synchronized void reset() {
    // Flush generic list of contacts
    clearContacts();
    // Flush map of records
    clearContactedMap();
    refreshNeeded = false;
  }

  /**
   * Task class for running generic methods in background
   */
  private class RunnableTask extends AsyncTask<Runnable, Integer, Object> {
    @Override
    protected Object doInBackground(Runnable... params) {
      // Only the first runnable is run; any others are ignored.
      if ((params != null) && (params[0] != null)) {
        params[0].run();
      }
      return null;
    }
  }

  /**
   * Clear the map of recently contacted users
   */
  public void clearContactedMap() {
    contactedByUsername.clear();
  }

  /**
   * Clear the ArrayList of Contacts
   */
  public void clearContacts() {
    contacts.clear();
  }

  /**
   * Returns the contacted network items
   */
  public synchronized List<NetworkItemContacted> getContactedUpdates() {
    // Read data into memory
    getContactedMap();

    Iterator<Map.Entry<String, NetworkItem>> it = contactedByUsername.entrySet().iterator();

    // Create list of objects to return
    final List<NetworkItemContacted> updates = new ArrayList<>();
    // Loop through all items
    while (it.hasNext()) {
      final NetworkItem item = it.next().getValue();
      final NetworkItemContactedMethods methods = item.getContactedMethods();
      // Check for changes in contact methods

      if (methods.isLocalModified(NetworkItemContactMethod.woow)) {
        updates.add(new NetworkItemContacted(
            item.getUsername(),
            NetworkItemContactMethod.woow,
            item.getContactedMethods().setContacted(NetworkItemContactMethod.woow, methods.getWoow())
        ));
      }
      if (methods.isLocalModified(NetworkItemContactMethod.sms)) {
        updates.add(new NetworkItemContacted(
            item.getUsername(),
            NetworkItemContactMethod.sms,
            item.getContactedMethods().setContacted(NetworkItemContactMethod.sms, methods.getSms())
        ));
      }
      if (methods.isLocalModified(NetworkItemContactMethod.phone)) {
        updates.add(new NetworkItemContacted(
            item.getUsername(),
            NetworkItemContactMethod.phone,
            item.getContactedMethods().setContacted(NetworkItemContactMethod.phone, methods.getPhone())
        ));
      }
      if (methods.isLocalModified(NetworkItemContactMethod.email)) {
        updates.add(new NetworkItemContacted(
            item.getUsername(),
            NetworkItemContactMethod.email,
            item.getContactedMethods().setContacted(NetworkItemContactMethod.email, methods.getEmail())
        ));
      }
    }

    return updates;
  }


  /**
   * Find a user by the username
   */
  public synchronized NetworkItem findContact(final String username) {
    // Go through collection to find item
    for (final NetworkItem candidate : contacts) {
      // The match is case-insensitive, and the map lookup below uses the stored username's case.
      if (candidate.getUsername().equalsIgnoreCase(username)) {
        // Update contact status flags
        getContactedMap();
        NetworkItem contacted = contactedByUsername.get(candidate.getUsername());
        if (null != contacted) {
          // Changes the shared contact object held in the contacts list.
          candidate.updateContactedMethods(contacted.getContactedMethods());
        }
        return candidate;
      }
    }
    // Item not found
    return null;
  }


  /*
      GETTERS
   */
  public ArrayList<NetworkItem> getContacts() {
    // Returns the live list, not a copy.
    return contacts;
  }

  public HashMap<String, NetworkItem> getContactedMap() {
    // Reads the database synchronously on the caller's thread, and only while the cache is empty.
    // An empty database leaves the cache empty, so the read repeats on every call.
    if (contactedByUsername.isEmpty()) {
      // Read contacts from database
      final Map<String, NetworkItem> contacts =
          NetworkItemMapper.toNetworkItemMap(AppStorage.getInstance().getHealthStore().getAll());
      if (null != contacts && !contacts.isEmpty()) {
        // Put all in a map
        contactedByUsername.putAll(contacts);
      }
    }
    return contactedByUsername;
  }

  public boolean isRefreshNeeded() {
    // An empty contacts list makes this true and keeps it true until setContacts or reset
    // clears it.
    if (contacts.size() == 0 || refreshNeeded) {
      refreshNeeded = true;
    }
    return refreshNeeded;
  }

  public void loadItems() {
    // Asynchronous; results reach setContacts through processLoadedItems, with listeners notified.
    AppStorage.getInstance().getHealthStore().getAllAsync(
        this::processLoadedItems,
        null);
  }
}
