package com.velvevel.talk.views.adapters;

import android.content.Context;

import com.velvevel.talk.pojos.common.SelectableItem;
import com.velvevel.talk.pojos.interfaces.ChatEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The new message screen's roster: contacts that can be picked as recipients; a picked row shows
 * its check mark. Positions are those of the filtered list.
 */
public class RosterAdapter extends ContactAdapter {

    private List<SelectableItem<ChatEntity>> selectableItems;

    public RosterAdapter(Context context, List<SelectableItem<ChatEntity>> selectableItems) {
        super(context, toEntities(selectableItems));
        this.selectableItems = selectableItems;
    }

    private static List<ChatEntity> toEntities(List<SelectableItem<ChatEntity>> selectableItems) {
        List<ChatEntity> entities = new ArrayList<>();
        for (SelectableItem<ChatEntity> item : selectableItems) entities.add(item.getItem());
        return entities;
    }

    private SelectableItem<ChatEntity> findSelectable(ChatEntity entity) {
        for (SelectableItem<ChatEntity> item : selectableItems) {
            if (item.getItem() == entity) return item;
        }
        return null;
    }

    public void toggleSelection(int position) {
        SelectableItem<ChatEntity> item = findSelectable((ChatEntity) getItem(position));
        if (item != null) item.setSelected(!item.isSelected());
    }

    public boolean isSelected(int position) {
        return isItemSelected((ChatEntity) getItem(position));
    }

    /** Unpicks the contact with this id (its name was removed from the recipients field). */
    public void deselectItem(String id) {
        for (SelectableItem<ChatEntity> item : selectableItems) {
            if (item.getItem().getId().equals(id)) item.setSelected(false);
        }
        refresh();
    }

    @Override
    protected boolean isItemSelected(ChatEntity entity) {
        SelectableItem<ChatEntity> item = findSelectable(entity);
        return item != null && item.isSelected();
    }
}
