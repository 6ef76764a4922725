/*
 * Holds the state of a group chat member picker: a list of ItemHolder-wrapped candidates, the
 * chosen members, a Conversation, and two flags. setSelectedMembers walks the chosen members and
 * expands the matching holder for each eligible one, so setSelectionItems must be called first.
 * Setters that take a trailing true call the inherited dispatchUpdate to notify registered
 * listeners.
 */
package com.velvevel.talk.pojos.groupchat;

import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.ItemHolder;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.interfaces.UpdateNotifier;
import com.velvevel.talk.pojos.webservice.Conversation;

import java.util.ArrayList;
import java.util.List;

public class GroupChatEditor extends UpdateNotifier<GroupChatEditor>{

    /**
     * Only stored and returned here; nothing in this class reads these flags.
     */
    private boolean multiSelect, allowInvites;

    /**
     * Holds one holder per candidate; findItem and setSelectedMembers search this list.
     */
    private List<ItemHolder<Participant>> selectionItems = new ArrayList<>();

    private List<Participant> allMembers = new ArrayList<>();
    private List<Participant> selectedMembers = new ArrayList<>();

    private Conversation creator;

    public Conversation getCreator() {
        return creator;
    }

    public List<Participant> getSelectedMembers() {
        return selectedMembers;
    }

    public List<ItemHolder<Participant>> getSelectionItems() {
        return selectionItems;
    }

    /**
     * Does a linear search by equals on each holder's item and returns the first match, or null
     * when nothing matches.
     */
    public ItemHolder<Participant> findItem(Participant entity) {

        for(ItemHolder<Participant> friend : selectionItems) {

            if(friend.getItem().equals(entity)) return friend;
        }

        return null;
    }

    public List<Participant> getAllMembers() {
        return allMembers;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public boolean isAllowInvites() {
        return allowInvites;
    }

    /**
     * Listeners are notified only when the first extra argument is true; setCreator(c) alone
     * stores the value silently.
     */
    public void setCreator(Conversation creator, boolean ... update) {
        this.creator = creator;
        if(update.length>0 && update[0]) {
            dispatchUpdate();
        }
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void setSelectedMembers(List<Participant> members, boolean ... update) {

        // Keeps the caller's list itself, so later changes to it show through getSelectedMembers.
        this.selectedMembers = members;

        for(Participant member: members) {

            // Only members that are not blocked, not pending and are mutual contacts get their
            // holder expanded; other holders keep their state.
            if(!member.isBlocked() && !member.isPending() &&
                    AppContainer.getInstance().getContactManager().isMutualContact(member.getId())) {
                // Each eligible member needs a holder in selectionItems: with none, findItem gives
                // null, indexOf returns -1 and get(-1) throws.
                selectionItems.get(selectionItems.indexOf(this.findItem(member))).setExpanded(true);
            }
        }

        if(update.length>0 && update[0]) {
            dispatchUpdate();
        }
    }

    public void setAllowInvites(boolean allowInvites) {
        this.allowInvites = allowInvites;
    }

    public void setSelectionItems(List<ItemHolder<Participant>> selectionItems, boolean ... update) {
        this.selectionItems = selectionItems;
        if(update.length>0 && update[0]) {
            dispatchUpdate();
        }
    }

}
