/*
 * Orders chat entities by their group name's position in the given list, then by name within one
 * group.
 */
package com.velvevel.talk.utils.comparators;

import com.velvevel.talk.pojos.interfaces.ChatEntity;

import java.util.ArrayList;

public class GroupOrderComparator extends NameComparator
{
    /**
     * Per instance, so each comparator keeps its own order.
     */
    private final ArrayList<String> groupOrder;

    public GroupOrderComparator(ArrayList<String> groupOrder)
    {
        this.groupOrder = groupOrder;
    }

    @Override
    public int compare(ChatEntity o1, ChatEntity o2)
    {
        // indexOf returns -1 for an unlisted group, so with list [A, B] an unlisted entity (-1)
        // sorts before A (0) and B (1).
        int g1 = groupOrder.indexOf(o1.groupName());
        int g2 = groupOrder.indexOf(o2.groupName());

        if(g1 < g2)
        {
            return -1;
        }
        else if(g1 > g2)
        {
            return 1;
        }
        else
        {
            return super.compare(o1, o2);
        }
    }
}
