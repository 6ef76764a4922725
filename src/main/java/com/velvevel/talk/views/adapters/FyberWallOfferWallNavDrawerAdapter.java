/*
 * Builds a fixed five-entry navigation drawer menu for the offer wall and routes each tap by
 * position to a listener callback. The entries are created once, in the order offers, status,
 * privacy, help and guidelines, and the click switch depends on that order. HELP_MENU_INDEX and
 * the case numbers must therefore move with any reordering. The help entry's badge starts from a
 * boolean preference that defaults to true, and is switched off on the item with its row redrawn
 * when help is tapped.
 */
package com.velvevel.talk.views.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.views.NavDrawerMenuItem;
import com.velvevel.talk.utils.PreferenceUtils;
import com.velvevel.talk.views.offerwall.FyberOfferWallNavDrawerLayout;

import java.util.ArrayList;

public class FyberWallOfferWallNavDrawerAdapter extends RecyclerView.Adapter<FyberWallOfferWallNavDrawerAdapter.MenuViewHolder> {

    /**
     * Position of the help entry, the fourth item added in addMenuItemsToList.
     */
    private static final int HELP_MENU_INDEX = 3;

    private Context context;

    private LayoutInflater layoutInflater;
    private ArrayList<NavDrawerMenuItem> menuItemList;
    private FyberOfferWallNavDrawerLayout.OfferWallListener viewListener;

    public FyberWallOfferWallNavDrawerAdapter(Context context, FyberOfferWallNavDrawerLayout.OfferWallListener listener) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        viewListener = listener;

        menuItemList = new ArrayList<>();

        addMenuItemsToList();
    }

    private NavDrawerMenuItem createMenuItem(String aTitle, int aIcon, boolean aSelected, boolean aBadge) {
        NavDrawerMenuItem menuItem = new NavDrawerMenuItem();
        menuItem.setTitle(aTitle);
        menuItem.setIcon(aIcon);
        menuItem.setBadge(aBadge);
        menuItem.setSelected(aSelected);
        return menuItem;
    }

    private void addMenuItemsToList() {

        // A missing preference counts as true, so the badge shows by default.
        boolean showHelpMenuBadge = PreferenceUtils.getBoolean(context, "show_fyber_help_menu_badge", true);

        // Only this first entry starts selected.
        menuItemList.add(createMenuItem(context.getResources().getString(R.string.offerwall_fyber_offers_menu_item_title), R.drawable.sel_icn_fyber_offerwall_nav_drawer_offers, true, false));
        menuItemList.add(createMenuItem(context.getResources().getString(R.string.offerwall_fyber_status_menu_item_title), R.drawable.sel_icn_fyber_offerwall_nav_drawer_status, false, false));
        menuItemList.add(createMenuItem(context.getResources().getString(R.string.offerwall_fyber_privacy_menu_item_title), R.drawable.sel_icn_fyber_offerwall_nav_drawer_privacy, false, false));
        menuItemList.add(createMenuItem(context.getResources().getString(R.string.offerwall_fyber_help_menu_item_title), R.drawable.sel_icn_fyber_offerwall_nav_drawer_help, false, showHelpMenuBadge));
        // fromHtml followed by toString drops the markup and keeps plain text, since the title is
        // stored as a String.
        menuItemList.add(createMenuItem(Html.fromHtml(context.getResources().getString(R.string.fyber_offers_help_guidelines)).toString(), R.drawable.sel_icn_fyber_offerwall_nav_drawer_prohibed_behavior, false, false));

    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.row_fyber_offerwall_nav_drawer_menu_item, parent, false);
        return new MenuViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MenuViewHolder holder, final int position) {
        final NavDrawerMenuItem item = menuItemList.get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, taps do nothing, and the help badge is not cleared either.
                if(viewListener == null){
                    return;
                }
                switch(position){
                    case 0: {
                        // Position 0 is the offers entry, and tapping it calls onCloseClick.
                        viewListener.onCloseClick();
                        break;
                    }
                    case 1: {
                        viewListener.onStatusClick();
                        break;
                    }
                    case 2: {
                        viewListener.onPrivacyClick();
                        break;
                    }
                    case HELP_MENU_INDEX: {
                        viewListener.onHelpClick();
                        // Runs after the help callback; notifyItemChanged rebinds this row so its
                        // badge turns GONE.
                        removeBadge(HELP_MENU_INDEX);
                        break;
                    }
                    case 4: {
                        viewListener.onGuidelinesClick();
                    }
                }
            }
        });

        if (holder instanceof MenuViewHolder) {
            holder.title.setText(item.getTitle());
            holder.icon.setImageResource(item.getIcon());

            // GONE removes the badge from the layout entirely when the item has none.
            if (item.isBadge()) {
                holder.badge.setVisibility(View.VISIBLE);
            } else {
                holder.badge.setVisibility(View.GONE);
            }
        }
    }

    private void removeBadge(int position){
        // Changes the shared item object, so the badge stays off for every later bind of this row.
        NavDrawerMenuItem menuItem = menuItemList.get(position);
        menuItem.setBadge(false);
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return menuItemList.size();
    }

    /**
     * Looks up its icon, title and badge views once per holder, so binding does not search the
     * view tree each time.
     */
    class MenuViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView title;

        private TextView badge;

        public MenuViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon_menu_item);
            title = (TextView) itemView.findViewById(R.id.text_menu_item_title);
            badge = (TextView) itemView.findViewById(R.id.fyber_menu_icon_badge);
        }
    }
}
