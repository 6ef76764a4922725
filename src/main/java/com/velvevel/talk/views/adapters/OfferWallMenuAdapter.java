/*
 * Builds the offer wall drawer menu as a fixed list of five entries, created once in the
 * constructor. Each entry is stored in a ViewState whose name is the title, whose number is the
 * icon resource, and whose visible flag is the small external badge. A tap is mapped from the
 * adapter position to the matching listener method, and tapping Help also hides that entry's
 * badge.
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

import com.torlarex.storagelib.AppStorage;
import com.velvevel.talk.R;
import com.velvevel.talk.pojos.views.ViewState;
import com.velvevel.talk.views.offerwall.FyberOfferWallNavDrawerLayout;

import java.util.ArrayList;

public class OfferWallMenuAdapter extends RecyclerView.Adapter<OfferWallMenuAdapter.MenuViewHolder>
{
    private LayoutInflater inflater;
    /**
     * Entry order here fixes the positions that the click switch in onBindViewHolder relies on.
     */
    private ArrayList<ViewState> menuItems;
    private Context context;
    /**
     * May be null; taps are then ignored.
     */
    private FyberOfferWallNavDrawerLayout.OfferWallListener listener;

    class MenuViewHolder extends RecyclerView.ViewHolder
    {
        private ImageView icon;
        private TextView title;
        private TextView badge;

        public MenuViewHolder(View itemView)
        {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.icon);
            title = (TextView) itemView.findViewById(R.id.title);
            badge = (TextView) itemView.findViewById(R.id.external_badge);
        }
    }

    public OfferWallMenuAdapter(Context context, FyberOfferWallNavDrawerLayout.OfferWallListener listener)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.menuItems = new ArrayList<>();

        populateMenu();
    }

    private void populateMenu()
    {
        // Defaults to true, so the Help badge shows when the preference has never been written.
        boolean isHelpBadgeVisible = AppStorage.getInstance().getPreferences().getBoolean("show_fyber_help_menu_badge", true);

        menuItems.add(createMenuItem(context.getResources().getString(R.string.fyber_got_coins), R.drawable.fire, true, false));
        menuItems.add(createMenuItem(context.getResources().getString(R.string.fyber_best_surveys), R.drawable.rate, false, false));
        menuItems.add(createMenuItem(context.getResources().getString(R.string.fyber_history), R.drawable.history, false, false));
        menuItems.add(createMenuItem(context.getResources().getString(R.string.fyber_help), R.drawable.help, false, isHelpBadgeVisible));
        // The report string holds HTML, so it is converted to styled text and then flattened to
        // plain text, losing any markup.
        menuItems.add(createMenuItem(Html.fromHtml(context.getResources().getString(R.string.fyber_report_problem)).toString(), R.drawable.report_problem, false, false));
    }

    /**
     * The icon resource id is kept in the number field and the badge flag in the visible field.
     */
    private ViewState createMenuItem(String title, int icon, boolean isActive, boolean isExternalBadgeVisible)
    {
        ViewState viewState = new ViewState();
        viewState.setName(title);
        viewState.setNumber(icon);
        viewState.setVisible(isExternalBadgeVisible);
        viewState.setActive(isActive);

        return viewState;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = inflater.inflate(R.layout.item_row_navigation_drawer_offer_wall, parent, false);

        MenuViewHolder vh = new MenuViewHolder(view);

        return vh;
    }

    @Override
    public void onBindViewHolder(final MenuViewHolder holder, final int position)
    {
        final ViewState viewState = menuItems.get(position);

        // A new handler is set on each bind so it captures this bind's position.
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (listener == null)
                {
                    return;
                }

                // Cases 0 to 4 follow the order of populateMenu, so adding or reordering entries
                // there needs a matching change here.
                switch (position)
                {
                    case 0:
                        listener.onGetCoinsClicked();
                        break;
                    case 1:
                        listener.onBestSurveysClicked();
                        break;
                    case 2:
                        listener.onHistoryClicked();
                        break;
                    case 3:
                        listener.onHelpClicked();
                        // The badge is hidden only in memory; the stored preference is not changed
                        // here, so it shows again when a new adapter reads a true value.
                        dismissBadge(3);
                        break;
                    case 4:
                        listener.onReportProblemClicked();
                        break;
                }
            }
        });

        holder.title.setText(viewState.getName());
        holder.icon.setImageResource(viewState.getNumber());
        holder.badge.setVisibility(viewState.isVisible() ? View.VISIBLE : View.GONE);
    }

    /**
     * Clears the badge flag and rebinds just that row so it disappears immediately.
     */
    private void dismissBadge(int position)
    {
        menuItems.get(position).setVisible(false);
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount()
    {
        return menuItems.size();
    }
}
