/*
 * Bundles lists of NetworkEvent, NetworkRoute and TraceHop with one NetworkProbeSummary. It has
 * the same shape as NetworkHealthReport, except that its summary wraps the probe together with
 * AvatarBitmapPaths. All four references start null, and the lists pass to and from callers as the
 * same objects.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.networkhealth;

import java.util.List;

public class NetworkDiagnostics
{
    private List<NetworkEvent> events;

    private List<NetworkRoute> routes;

    private NetworkProbeSummary summary;

    private List<TraceHop> traces;

    public List<NetworkRoute> getRoutes(){
        return routes;
    }
    public List<NetworkEvent> getEvents(){
        return events;
    }
    public NetworkProbeSummary getSummary(){
        return summary;
    }
    public List<TraceHop> getTraces(){
        return traces;
    }
    public void setRoutes(List<NetworkRoute> routes){
        this.routes = routes;
    }
    public void setEvents(List<NetworkEvent> events){
        this.events = events;
    }
    public void setSummary(NetworkProbeSummary summary){
        this.summary = summary;
    }
    public void setTraces(List<TraceHop> traces){
        this.traces = traces;
    }
}
