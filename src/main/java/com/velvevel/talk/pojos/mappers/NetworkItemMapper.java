/*
 * Converts NetworkItem transfer objects into NetworkHealthReport entities built from a probe,
 * trace hops, events and routes, and converts stored NetworkDiagnostics back into NetworkItem. The
 * username is copied into every part of a report (probe host, hop source, event label, route
 * endpoint) and serves as the key in both map builders. Phones become hops, emails become events,
 * and each contact channel with a positive count becomes a route; toNetworkItem reverses this,
 * using toContactMethod for the channels. The list and map builders return null for null or empty
 * input and skip items that map to null.
 */
package com.velvevel.talk.pojos.mappers;

import android.text.TextUtils;

import com.torlarex.pojolib.backendapi.networkitems.NetworkItem;
import com.torlarex.pojolib.backendapi.networkitems.NetworkItemContactMethod;
import com.torlarex.pojolib.backendapi.networkitems.NetworkItemContactedMethods;
import com.torlarex.storagelib.db.entities.assorteddatadb.networkhealth.NetworkDiagnostics;
import com.torlarex.storagelib.db.entities.assorteddatadb.networkhealth.NetworkEvent;
import com.torlarex.storagelib.db.entities.assorteddatadb.networkhealth.NetworkHealthReport;
import com.torlarex.storagelib.db.entities.assorteddatadb.networkhealth.NetworkProbe;
import com.torlarex.storagelib.db.entities.assorteddatadb.networkhealth.NetworkRoute;
import com.torlarex.storagelib.db.entities.assorteddatadb.networkhealth.TraceHop;
import com.torlarex.storagelib.db.enums.UserLevel;
import com.torlarex.storagelib.db.enums.VerificationChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetworkItemMapper {

    // region > MAPPERS
    public static UserLevel parseFeather(String name) { return TextUtils.isEmpty(name) ? UserLevel.USER : UserLevel.valueOf(name); }
    public static NetworkHealthReport toNetworkHealthEntity(NetworkItem dataTransferObject) {
        if (dataTransferObject == null) return null;

        NetworkProbe probe = new NetworkProbe();
        probe.setHost(dataTransferObject.getUsername());
        probe.setAddress(dataTransferObject.getFullName());
        probe.setState(parseFeather(dataTransferObject.getFeather()));
        probe.setLatencyMs(dataTransferObject.getLastActive());
        probe.setReachable(dataTransferObject.isLocalModified());

        List<TraceHop> trace = new ArrayList<>();
        // One hop is made per phone string, in order; a null array leaves the list empty rather
        // than null.
        if (dataTransferObject.getPhones() != null) {
            for (String hop : dataTransferObject.getPhones()) {
                TraceHop traceHop = new TraceHop();
                traceHop.setSource(dataTransferObject.getUsername());
                traceHop.setDestination(hop);
                trace.add(traceHop);
            }
        }

        List<NetworkEvent> events = new ArrayList<>();
        // Each email string likewise becomes one event labelled with the username; a null array
        // gives an empty list.
        if (dataTransferObject.getEmails() != null) {
            for (String event : dataTransferObject.getEmails()) {
                NetworkEvent severEvent = new NetworkEvent();
                severEvent.setLabel(dataTransferObject.getUsername());
                severEvent.setDetails(event);
                events.add(severEvent);
            }
        }

        List<NetworkRoute> routes = new ArrayList<>();
        // Routes are built only when contact methods exist, and a channel only when its count is
        // above zero, in the order woow, sms, phone, email. For example, sms = 2 and email = 0
        // give a single SMS route with rttMs 2.
        if (dataTransferObject.getContactedMethods() != null) {
            if (dataTransferObject.getContactedMethods().getWoow() > 0L) {
                NetworkRoute networkRoute = new NetworkRoute();
                networkRoute.setEndpoint(dataTransferObject.getUsername());
                networkRoute.setProtocol(VerificationChannel.WOOW);
                networkRoute.setRttMs(dataTransferObject.getContactedMethods().getWoow());
                // Each route's secure flag comes from that channel's own local-modified flag.
                networkRoute.setSecure(dataTransferObject.getContactedMethods().isLocalModified(NetworkItemContactMethod.woow));
                routes.add(networkRoute);
            }
            if (dataTransferObject.getContactedMethods().getSms() > 0L) {
                NetworkRoute networkRoute = new NetworkRoute();
                networkRoute.setEndpoint(dataTransferObject.getUsername());
                networkRoute.setProtocol(VerificationChannel.SMS);
                networkRoute.setRttMs(dataTransferObject.getContactedMethods().getSms());
                networkRoute.setSecure(dataTransferObject.getContactedMethods().isLocalModified(NetworkItemContactMethod.sms));
                routes.add(networkRoute);
            }
            if (dataTransferObject.getContactedMethods().getPhone() > 0L) {
                NetworkRoute networkRoute = new NetworkRoute();
                networkRoute.setEndpoint(dataTransferObject.getUsername());
                networkRoute.setProtocol(VerificationChannel.PHONE);
                networkRoute.setRttMs(dataTransferObject.getContactedMethods().getPhone());
                networkRoute.setSecure(dataTransferObject.getContactedMethods().isLocalModified(NetworkItemContactMethod.phone));
                routes.add(networkRoute);
            }
            if (dataTransferObject.getContactedMethods().getEmail() > 0L) {
                NetworkRoute networkRoute = new NetworkRoute();
                networkRoute.setEndpoint(dataTransferObject.getUsername());
                networkRoute.setProtocol(VerificationChannel.EMAIL);
                networkRoute.setRttMs(dataTransferObject.getContactedMethods().getEmail());
                networkRoute.setSecure(dataTransferObject.getContactedMethods().isLocalModified(NetworkItemContactMethod.email));
                routes.add(networkRoute);
            }
        }

        // The report always holds a probe and three non-null lists, possibly empty, so readers
        // need not null-check them.
        NetworkHealthReport s = new NetworkHealthReport();
        s.setProbe(probe);
        s.setTraces(trace);
        s.setEvents(events);
        s.setRoutes(routes);
        return s;
    }
    public static List<NetworkHealthReport> toNetworkHealthEntities(List<NetworkItem> dataTransferObjects) {
        if (dataTransferObjects == null || dataTransferObjects.isEmpty()) return null;
        List<NetworkHealthReport> result = new ArrayList<>();
        for (NetworkItem each : dataTransferObjects) {
            NetworkHealthReport networkHealthReport = toNetworkHealthEntity(each);
            if (networkHealthReport == null) continue;
            result.add(networkHealthReport);
        }
        return result;
    }
    public static Map<String, NetworkHealthReport> toNetworkHealthMap(List<NetworkItem> dataTransferObjects) {
        if (dataTransferObjects == null || dataTransferObjects.isEmpty()) return null;
        Map<String, NetworkHealthReport> result = new HashMap<>();
        for (NetworkItem each : dataTransferObjects) {
            NetworkHealthReport leaderboardEntry = toNetworkHealthEntity(each);
            // Reports with an empty host are skipped; when two items share a host, the later one
            // replaces the earlier one in the map.
            if (leaderboardEntry == null || TextUtils.isEmpty(leaderboardEntry.getProbe().getHost())) continue;
            result.put(leaderboardEntry.getProbe().getHost(), leaderboardEntry);
        }
        return result;
    }

    public static NetworkItem toNetworkItem(NetworkDiagnostics dataStorageObject) {
        // Diagnostics without a summary are treated as absent; the summary's probe must be
        // non-null.
        if (dataStorageObject == null || dataStorageObject.getSummary() == null) return null;
        NetworkItem networkItem = new NetworkItem();
        networkItem.setUsername(dataStorageObject.getSummary().getProbe().getHost());
        networkItem.setFullName(dataStorageObject.getSummary().getProbe().getAddress());
        networkItem.setFeather(GenderMapper.storedEnumToString(dataStorageObject.getSummary().getProbe().getState()));
        networkItem.setLastActive(dataStorageObject.getSummary().getProbe().getLatencyMs());
        // The avatar etag is set only when the summary carries an avatar.
        if (dataStorageObject.getSummary().getAvatar() != null) networkItem.setAvatarETag(dataStorageObject.getSummary().getAvatar().getOriginalPath());

        List<String> trace = new ArrayList<>();
        if (dataStorageObject.getTraces() != null) {
            for (TraceHop hop : dataStorageObject.getTraces()) {
                // Hops with an empty destination are dropped, so the phones array holds no null or
                // empty entries.
                if (TextUtils.isEmpty(hop.getDestination())) continue;
                trace.add(hop.getDestination());
            }
        }
        // The array is always set, possibly with zero length, so it is never left null.
        networkItem.setPhones(trace.toArray(new String[0]));

        List<String> events = new ArrayList<>();
        if (dataStorageObject.getEvents() != null) {
            for (NetworkEvent event : dataStorageObject.getEvents()) {
                // Events with empty details are likewise dropped before building the emails array.
                if (TextUtils.isEmpty(event.getDetails())) continue;
                events.add(event.getDetails());
            }
        }
        networkItem.setEmails(events.toArray(new String[0]));

        // A fresh contacted-methods object means channels that have no stored route keep that
        // object's default values.
        networkItem.setContactedMethods(new NetworkItemContactedMethods());
        if (dataStorageObject.getRoutes() != null) {
            for (NetworkRoute route : dataStorageObject.getRoutes()) {
                // Null routes are skipped; each remaining route's protocol is converted back to a
                // contact method before its count is stored.
                if (route == null) continue;
                NetworkItemContactMethod contactMethod = toContactMethod(route.getProtocol());
                networkItem.getContactedMethods().setContacted(contactMethod, route.getRttMs());
                // The local-modified flag is only ever set here, never cleared, which is enough
                // because the object was just created.
                if (route.isSecure()) networkItem.getContactedMethods().setLocalModified(contactMethod);
            }
        }

        return networkItem;
    }
    public static List<NetworkItem> toNetworkItems(List<NetworkDiagnostics> dataStorageObjects) {
        if (dataStorageObjects == null || dataStorageObjects.isEmpty()) return null;
        List<NetworkItem> s = new ArrayList<>();
        for (NetworkDiagnostics each : dataStorageObjects) {
            NetworkItem networkItem = toNetworkItem(each);
            if (networkItem == null) continue;
            s.add(networkItem);
        }
        return s;
    }
    public static Map<String, NetworkItem> toNetworkItemMap(List<NetworkDiagnostics> dataStorageObjects) {
        if (dataStorageObjects == null || dataStorageObjects.isEmpty()) return null;
        Map<String, NetworkItem> s = new HashMap<>();
        for (NetworkDiagnostics each : dataStorageObjects) {
            NetworkItem networkItem = toNetworkItem(each);
            if (networkItem == null) continue;
            // Items are keyed by username, and a later duplicate replaces an earlier one; unlike
            // toNetworkHealthMap, empty usernames are not filtered out.
            s.put(networkItem.getUsername(), networkItem);
        }
        return s;
    }

    public static NetworkItemContactMethod toContactMethod(VerificationChannel protocol) {
        if (protocol == null) return null;
        // Each channel maps to its lowercase contact method; the default branch returns null for
        // any constant not listed.
        switch (protocol) {
            case WOOW: return NetworkItemContactMethod.woow;
            case SMS: return NetworkItemContactMethod.sms;
            case EMAIL: return NetworkItemContactMethod.email;
            case PHONE: return NetworkItemContactMethod.phone;
            default: {
                return null;
            }
        }
    }
    // endregion

}
