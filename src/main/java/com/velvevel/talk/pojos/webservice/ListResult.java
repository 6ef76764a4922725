/*
 * Immutable result of loading a list of selectable chat events. It holds a status, the items, a
 * result code, and whether the data came from cache and whether more exist. The two factories fix
 * the status and derive size, which is the item count or 0.
 */
package com.velvevel.talk.pojos.webservice;

import com.torlarex.pojolib.enums.ResourceStatus;
import com.velvevel.talk.pojos.ws.chat.SelectableEvent;

import java.util.List;

public class ListResult {

    private final int code;
    private final ResourceStatus status;
    private final List<SelectableEvent> items;
    private final int size;
    private final boolean cached;
    private final boolean hasMore;

    public ListResult(ResourceStatus status,  List<SelectableEvent> items, int code, int size, boolean cached, boolean hasMore){
        this.status = status;
        this.items = items;
        this.code = code;
        this.size = size;
        this.cached = cached;
        this.hasMore = hasMore;
    }

    public static ListResult createError(int code, boolean cached){
        // An error always has null items, size 0 and hasMore false.
        return new ListResult(ResourceStatus.ERROR, null, code, 0, cached, false);
    }

    public static ListResult createSuccess(List<SelectableEvent> items, int code, boolean cached, boolean hasMore){
        // A null list is kept as null but counted as size 0.
        return new ListResult(ResourceStatus.SUCCESS, items, code, items == null ? 0 : items.size(), cached, hasMore);
    }

    public List<SelectableEvent> getItems() {
        return items;
    }

    public int getCode() {
        return code;
    }

    public ResourceStatus getStatus() {
        return status;
    }

    public boolean isCached() {
        return cached;
    }

}
