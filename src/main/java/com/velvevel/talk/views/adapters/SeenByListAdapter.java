/*
 * Feeds a list view with the participants who have seen a chat event, ordered from earliest to
 * latest seen time. The constructor asks the contact manager for participant records matching the
 * event's seen-by ids, pairs each record with its seen date, sorts the pairs by date and keeps
 * them in a linked map whose iteration order stands for list positions. getItem and getItemId walk
 * that same order and return the participant and its date in milliseconds, and getView renders
 * both into a recycled row. If the contact lookup has not finished during construction, a callback
 * calls notifyDataSetChanged once it completes.
 */
package com.velvevel.talk.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.Callback2;
import com.velvevel.talk.pojos.interfaces.Deferred;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.ws.chat.SeenEvent;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.customwidgets.AvatarImageView;
import com.velvevel.talk.views.customwidgets.WoowTextViewRegular;
import com.torlarex.avatarslib.widgets.avatarimageload.TextAvatar;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class SeenByListAdapter extends BaseAdapter {

    /**
     * Keys iterate in ascending seen-date order, so position n is the n-th key and its value is
     * the date behind both the item id and the time text.
     */
    LinkedHashMap<Participant, Date> seenBy;
    private Context context;
    protected LayoutInflater inflater;

    public SeenByListAdapter(Context context, SeenEvent seenEvent) {
        super();
        // This callback only notifies observers when a slow contact lookup completes; it does not
        // rebuild seenBy.
        this.seenBy = buildSeenBy(seenEvent, new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });

        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    private LinkedHashMap<Participant, Date> buildSeenBy(SeenEvent seenEvent, final Runnable callback) {
        // Participant records are requested for the ids in the seen-by map's key set; the lookup
        // result comes back as a Deferred.
        Deferred<List<Participant>> x = AppContainer.getInstance().getContactManager().getUserContacts(seenEvent.getSeenByMap().keySet());
        // The map is built from whatever get() yields now; the completion check only decides
        // whether a refresh callback is needed.
        List<Participant> savedParticipants = x.get();
        if (!x.isDone()) {
            x.setCallback(new Callback2<List<Participant>>() {
                @Override
                public void accept(List<Participant> e) {
                    if (callback != null) {
                        callback.run();
                    }
                }
            });
        }
        Map<Participant, Date> seenByMap = new LinkedHashMap<>();
        for (Participant p : savedParticipants) {
            // The seen date is found by participant id, so each record is matched to its entry in
            // the event's map.
            seenByMap.put(p, seenEvent.getSeenByMap().get(p.getId()));
        }
        // sortByDate always builds a LinkedHashMap, which is what makes the cast on the next line
        // hold.
        Map<Participant, Date> ret = sortByDate(seenByMap);
        return (LinkedHashMap<Participant, Date>) ret;
    }

    private Map<Participant, Date> sortByDate(Map<Participant, Date> unsortedMap) {
        List<Entry<Participant, Date>> list =
                new LinkedList<Entry<Participant, Date>>(unsortedMap.entrySet());

        // Ascending date order: for entries seen at 10:05 and 10:01, the 10:01 participant comes
        // first.
        Collections.sort(list, new Comparator<Entry<Participant, Date>>() {
            @Override
                public int compare(Entry<Participant, Date> o1,
                                   Entry<Participant, Date> o2) {
                        return (o1.getValue()).compareTo(o2.getValue());
                    }
                }
        );

        // A LinkedHashMap keeps insertion order, which preserves the sorted order for later
        // position lookups.
        Map<Participant, Date> sortedMap = new LinkedHashMap<>();

        for (Entry<Participant, Date> entry : list) {
            sortedMap.put(entry.getKey(), entry.getValue());
        }

        return sortedMap;
    }

    @Override
    public int getCount() {
        return this.seenBy.size();
    }

    @Override
    public Participant getItem(int position) {
        // Walks the keys until it reaches the requested index, so each lookup costs time linear in
        // the list size; getView calls this and getItemId for every row.
        int i = 0;
        for (Participant key : seenBy.keySet()) {
            if (i == position) {
                return key;
            } else {
                i++;
            }
        }
        // Returned when the position is past the end; getView then shows "N/A" as the name.
        return null;
    }

    public void reload(SeenEvent seenEvent) {
        // A null callback means a lookup that finishes later triggers no refresh, and this method
        // does not notify observers itself.
        this.seenBy = buildSeenBy(seenEvent, null);
    }

    @Override
    public long getItemId(int position) {
        // The item id is the seen time in milliseconds, so two participants seen at the same
        // millisecond share an id.
        int i = 0;
        for (Date item : seenBy.values()) {
            if (i == position) {
                return item.getTime();
            } else {
                i++;
            }
        }
        // Out-of-range positions yield 0, which getView formats as the epoch date.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SeenByViewHolder holder;
        // Only a newly inflated row looks up its child views; recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.half_info_pop_up_item, parent, false);

            holder = new SeenByViewHolder();
            holder.nameText = convertView.findViewById(R.id.pop_up_info_item_name);
            holder.timeText = convertView.findViewById(R.id.pop_up_info_item_time);
            holder.avatar = convertView.findViewById(R.id.pop_up_info_item_image);
            convertView.setTag(holder);
        } else {
            holder = (SeenByViewHolder) convertView.getTag();
        }

        // The row background is looked up on every bind rather than being cached with the other
        // holder views.
        holder.row = convertView.findViewById(R.id.item_background);

        Participant model = getItem(position);
        if(model != null) {
            holder.nameText.setText(model.getNameToShow());
            // The avatar is drawn from the participant id as text.
            TextAvatar textAvatar = new TextAvatar.TextAvatarBuilder().setText(model.getId()).build();

            holder.avatar.applyAvatarModel(textAvatar);
        } else {
            holder.nameText.setText("N/A");
        }
        // The date is rebuilt from getItemId, so the time shown is the participant's seen time for
        // this position.
        holder.timeText.setText("" + UiUtils.formatShortDate(context, new Date(getItemId(position))));

        AppLogger.verbose("SeenByListItemAdapter", "date - " + UiUtils.formatShortDate(context, new Date(getItemId(position))));

        return convertView;
    }

    private static class SeenByViewHolder {
        WoowTextViewRegular nameText;
        TextView timeText;
        AvatarImageView avatar;
        View row;
    }
}
