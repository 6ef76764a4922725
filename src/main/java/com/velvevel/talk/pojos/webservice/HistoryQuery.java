/*
 * Immutable description of one chat-history fetch: the target JID, optional time bounds, a page
 * size and direction flags, identified by an id chosen by the caller. Equality and hashing use the
 * id alone, so two queries with the same id count as one in sets and maps whatever their other
 * fields. toHistoryRequest turns the query into the API's IHistoryRequest through the factory of
 * the current API instance.
 */
package com.velvevel.talk.pojos.webservice;

import com.velvevel.talk.api.IDateTime;
import com.velvevel.talk.api.IHistoryRequest;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.IWoowTalk;
import com.velvevel.talk.managers.AppContainer;

import java.util.Objects;

public class HistoryQuery {
    private final String id;
    private final String jid;
    /**
     * Start and end are milliseconds since the epoch; -1 leaves that bound open.
     */
    private final long startTime;
    private final long endTime;
    private final long syncTime;
    private final int maxCount;
    private final boolean fetchOlder;
    private final boolean fetchNewer;

    public HistoryQuery(String id, String jid, long startTime, long endTime, long syncTime, int maxCount, boolean fetchOlder, boolean fetchNewer) {
        this.id = id;
        this.jid = jid;
        this.startTime = startTime;
        this.endTime = endTime;
        this.syncTime = syncTime;
        this.maxCount = maxCount;
        this.fetchOlder = fetchOlder;
        this.fetchNewer = fetchNewer;
    }

    public String getJid() {
        return jid;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public long getStartTime() {
        return startTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HistoryQuery that = (HistoryQuery) o;
        // Only the ids are compared, so the id must not be null.
        return id.equals(that.id);
    }

    public boolean isFetchNewer() {
        return fetchNewer;
    }

    public boolean isFetchOlder() {
        return fetchOlder;
    }

    /**
     * Returns null while AppContainer has no API instance, so callers must handle null. A -1 bound
     * becomes a null IDateTime: for example, startTime -1 and endTime 5000 pass a null start and
     * an end of 5000 ms.
     */
    public IHistoryRequest toHistoryRequest(){
        IWoowTalk woowTalk = AppContainer.getInstance().getWoowTalkApi();

        IHistoryRequest historyRequest;
        IJid jid;
        IDateTime startTime, endTime;


        if (woowTalk != null){

            if (this.startTime != -1) {
                startTime = woowTalk.GetFactory().CreateIDateTime();
                startTime.SetUnixTimestampMSec(this.startTime);
            } else
                startTime = null;

            if (this.endTime != -1) {
                endTime = woowTalk.GetFactory().CreateIDateTime();
                endTime.SetUnixTimestampMSec(this.endTime);
            } else
                endTime = null;
            jid = woowTalk.GetFactory().CreateIJid(this.jid);
            historyRequest = woowTalk.GetFactory().CreateIHistoryRequest(jid,startTime, endTime, maxCount,null);
            // The request gets the same id that equals and hashCode use.
            historyRequest.SetId(getId());
            return historyRequest;
        } else
            return null;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
