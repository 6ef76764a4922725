/*
 * Bundles lists of NetworkEvent, NetworkRoute and TraceHop with a single bare NetworkProbe.
 * NetworkDiagnostics carries the same lists but wraps its probe in a NetworkProbeSummary, so
 * converting between the two means copying the list references and wrapping or unwrapping the
 * probe by hand.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.networkhealth;

import java.util.List;

public class NetworkHealthReport
{
    private List<NetworkEvent> events;

    private List<NetworkRoute> routes;

    private NetworkProbe probe;

    private List<TraceHop> traces;

    public List<NetworkRoute> getRoutes(){
        return routes;
    }
    public List<NetworkEvent> getEvents(){
        return events;
    }
    public NetworkProbe getProbe(){
        return probe;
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
    public void setProbe(NetworkProbe probe){
        this.probe = probe;
    }
    public void setTraces(List<TraceHop> traces){
        this.traces = traces;
    }
}
