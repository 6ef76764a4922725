/*
 * Saves and reads NetworkHealthReport aggregates, each holding one probe plus lists of routes,
 * traces and events. Writing flattens a batch into four lists and inserts each through its own DAO
 * inside one database.runInTransaction call. Three paths share that step. saveReports only adds.
 * replaceReports first deletes all probe rows. resetReports deletes probes by host, calls
 * resetChangedLocally on two DAOs, then saves. Reads come from ContactDetailsDao.
 */
package com.torlarex.storagelib.db.datastores.assorteddatadb;

import com.torlarex.storagelib.db.dao.assorteddatadb.networkhealth.ContactDetailsDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.networkhealth.NetworkContactDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.networkhealth.NetworkContactEmailDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.networkhealth.NetworkContactMethodDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.networkhealth.NetworkContactPhoneDao;
import com.torlarex.storagelib.db.db.AssortedDataDB;
import com.torlarex.storagelib.db.entities.assorteddatadb.networkhealth.NetworkDiagnostics;
import com.torlarex.storagelib.db.entities.assorteddatadb.networkhealth.NetworkEvent;
import com.torlarex.storagelib.db.entities.assorteddatadb.networkhealth.NetworkHealthReport;
import com.torlarex.storagelib.db.entities.assorteddatadb.networkhealth.NetworkProbe;
import com.torlarex.storagelib.db.entities.assorteddatadb.networkhealth.NetworkRoute;
import com.torlarex.storagelib.db.entities.assorteddatadb.networkhealth.TraceHop;

import java.util.ArrayList;
import java.util.List;

/**
 * NetworkHealthStore provides functionalities to manage network health metadata
 */
public class NetworkHealthStore extends BaseStore {

    /**
     * statusDao, eventDao, sampleDao and summaryDao receive probes, routes, traces and events
     * respectively, while reportDao serves only the reads.
     */
    private NetworkContactDao statusDao = database.getNetworkContactDao();
    private ContactDetailsDao reportDao = database.getNetworkHealthReportDao();
    private NetworkContactMethodDao eventDao = database.getNetworkContactMethodDao();
    private NetworkContactPhoneDao sampleDao = database.getNetworkContactPhoneDao();
    private NetworkContactEmailDao summaryDao = database.getNetworkContactEmailDao();

    public NetworkHealthStore(AssortedDataDB database) {
        super(database);
    }

    /**
     * Each report adds exactly one probe but any number of routes, traces and events. For example,
     * two reports with 3 and 1 routes give 2 probes and 4 routes. Insert results are ignored, and
     * the method returns true whenever no DAO call throws.
     */
    private Boolean flushRecords(List connections) throws Exception {
        List<NetworkProbe> probes = new ArrayList<>();
        List<NetworkRoute> routes = new ArrayList<>();
        List<TraceHop> traces = new ArrayList<>();
        List<NetworkEvent> events = new ArrayList<>();

        // The raw List is cast per element, so an element that is not a NetworkHealthReport throws
        // ClassCastException inside the loop.
        for (NetworkHealthReport connection : ((List<NetworkHealthReport>) connections)) {
            probes.add(connection.getProbe());
            routes.addAll(connection.getRoutes());
            traces.addAll(connection.getTraces());
            events.addAll(connection.getEvents());
        }

        // Probes are inserted before routes, traces and events, all within the caller's
        // transaction.
        statusDao.insertAll(probes);
        eventDao.insertMethods(routes);
        sampleDao.insertPhones(traces);
        summaryDao.insertEmails(events);

        return Boolean.TRUE;
    }

    /**
     * Only the probe table is cleared here. The route, trace and event DAOs get inserts but no
     * delete on this path.
     */
    private Boolean clearAndSave(List connections) throws Exception {
        statusDao.deleteAll();
        return saveReports(connections);
    }

    /**
     * Steps run in order: delete probes by host, reset change markers, then insert. Each step's
     * result is dropped and true is returned.
     */
    private Boolean replaceRecords(List connections) throws Exception {
        markDeleted(connections);
        clearStaleData();
        saveReports(connections);
        return Boolean.TRUE;
    }

    /**
     * Calls resetChangedLocally on the probe and route DAOs only.
     */
    private Boolean clearTables() throws Exception {
        statusDao.resetChangedLocally();
        eventDao.resetChangedLocally();
        return Boolean.TRUE;
    }

    public boolean saveReports(List<NetworkHealthReport> connections) {
        // A null or empty batch returns true without opening a transaction.
        if (connections == null || connections.isEmpty()) return true;

        return database.runInTransaction(() -> flushRecords(connections));
    }

    public boolean replaceReports(List<NetworkHealthReport> connections) {
        return database.runInTransaction(() -> clearAndSave(connections));
    }

    public boolean resetReports(List<NetworkHealthReport> connections) {
        return database.runInTransaction(() -> replaceRecords(connections));
    }

    /**
     * Collects each report's probe host and deletes by that list in a single DAO call. The DAO's
     * result is ignored, so this returns true. A null list throws NullPointerException in the
     * loop.
     */
    public boolean markDeleted(List<NetworkHealthReport> connections) {
        List<String> userNames = new ArrayList<>();
        for (NetworkHealthReport con : connections) {
            userNames.add(con.getProbe().getHost());
        }

        statusDao.deleteByUsernames(userNames);

        return true;
    }

    public List<NetworkDiagnostics> getSummaries() {
        return reportDao.getAllContacts();
    }

    public List<NetworkDiagnostics> getActiveSummaries() {
        return reportDao.getContactsWithMethods(true);
    }

    public List<NetworkHealthReport> getGroups() {
        return reportDao.getContactsWithPhones(true);
    }

    /**
     * Runs in its own runInTransaction call. When reached from resetReports, it is nested inside
     * that call's transaction.
     */
    public boolean clearStaleData() {
        return database.runInTransaction(this::clearTables);
    }
}
