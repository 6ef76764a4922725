/*
 * Resolves data binding for this module's layouts in two steps. First, layoutIds turns an R.layout
 * id into a local index from 1 to 23. Then getDataBinder switches on that index, checks the root
 * view's tag against the expected "layout/<name>_0" string, and constructs the matching binding
 * class. getLayoutId runs the other way, turning such a tag string back into an R.layout id, and
 * convertBrIdToString names the BR property ids this module binds. The tables must list the same
 * layouts and tags, since a layout missing from one is treated as unknown there while the others
 * still accept it.
 */
package com.velvevel.talk.tournaments;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvevel.talk.tournaments.databinding.ActiveTournamentBindingImpl;
import com.velvevel.talk.tournaments.databinding.CalculatingTournamentBindingImpl;
import com.velvevel.talk.tournaments.databinding.DialogTournamentOutOfTicketsBindingImpl;
import com.velvevel.talk.tournaments.databinding.DialogTournamentsTicketAddedBindingImpl;
import com.velvevel.talk.tournaments.databinding.DialogWatchVideoLimitBindingImpl;
import com.velvevel.talk.tournaments.databinding.FinishedTournamentBindingImpl;
import com.velvevel.talk.tournaments.databinding.FragmentTournamentsBindingImpl;
import com.velvevel.talk.tournaments.databinding.FragmentTournamentsHistoryListBindingImpl;
import com.velvevel.talk.tournaments.databinding.FragmentTournamentsListBindingImpl;
import com.velvevel.talk.tournaments.databinding.OpenTournamentBindingImpl;
import com.velvevel.talk.tournaments.databinding.TournamentParticipantCurrentUserBindingImpl;
import com.velvevel.talk.tournaments.databinding.RowTournamentTutorialItemBindingImpl;
import com.velvevel.talk.tournaments.databinding.RowTournamentsBannedItemBindingImpl;
import com.velvevel.talk.tournaments.databinding.RowTournamentsFooterBindingImpl;
import com.velvevel.talk.tournaments.databinding.RowTournamentsHistoryListItemBindingImpl;
import com.velvevel.talk.tournaments.databinding.TournamentErrorBindingImpl;
import com.velvevel.talk.tournaments.databinding.TournamentItemBindingImpl;
import com.velvevel.talk.tournaments.databinding.TournamentParticipantBindingImpl;
import com.velvevel.talk.tournaments.databinding.TournamentsInfoWindowBindingImpl;
import com.velvevel.talk.tournaments.databinding.TournamentsListItemBindingImpl;
import com.velvevel.talk.tournaments.databinding.TournamentsStatsBindingImpl;
import com.velvevel.talk.tournaments.databinding.TournamentsActivityBindingImpl;
import com.velvevel.talk.tournaments.databinding.TournamentsViewPagerTabBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout resource ids to their binding classes; layouts of other modules are
 * resolved by the mappers from collectDependencies. R here is this package's R class, not
 * com.velvevel.talk.R.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Holds the local index for each layout. SparseIntArray.get returns 0 for a missing key, so 0
   * means the layout does not belong to this mapper and every valid index starts at 1. The initial
   * capacity 23 equals the entry count.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(23);

  static {
    // Each index here must equal the case that handles the layout in getDataBinder. Adding a
    // layout means adding an entry here, a case with its tag in getDataBinder, and the same tag in
    // InnerLayoutIdLookup.
    layoutIds.put(R.layout.active_tournament_layout, 1);
    layoutIds.put(R.layout.activity_tournaments, 2);
    layoutIds.put(R.layout.calculating_tournament_layout, 3);
    layoutIds.put(R.layout.dialog_tournament_out_of_tickets, 4);
    layoutIds.put(R.layout.dialog_tournaments_ticket_added, 5);
    layoutIds.put(R.layout.dialog_watch_video_limit, 6);
    layoutIds.put(R.layout.ending_expired_full_tournament_layout, 7);
    layoutIds.put(R.layout.finished_tournament_layout, 8);
    layoutIds.put(R.layout.fragment_tournament, 9);
    layoutIds.put(R.layout.fragment_tournaments, 10);
    layoutIds.put(R.layout.fragment_tournaments_history_list, 11);
    layoutIds.put(R.layout.fragment_tournaments_list, 12);
    layoutIds.put(R.layout.open_tournament_layout, 13);
    layoutIds.put(R.layout.row_tournament_participant, 14);
    layoutIds.put(R.layout.row_tournament_participant_current_user, 15);
    layoutIds.put(R.layout.row_tournament_tutorial_item, 16);
    layoutIds.put(R.layout.row_tournaments_banned_item, 17);
    layoutIds.put(R.layout.row_tournaments_footer, 18);
    layoutIds.put(R.layout.row_tournaments_history_list_item, 19);
    layoutIds.put(R.layout.row_tournaments_list_item, 20);
    layoutIds.put(R.layout.row_tournaments_stats, 21);
    layoutIds.put(R.layout.tournaments_info_dialog, 22);
    layoutIds.put(R.layout.tournaments_view_pager_tab, 23);
  }

  /**
   * Builds new mapper instances on each call, one for the base adapters library and one for the
   * uicomponents module. The list is sized for exactly those two.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.velvevel.uicomponents.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked once before the switch, so every known layout fails the same way when
      // its root has no tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Binding class names do not always follow the layout name, so find a layout's class by its
      // case rather than deriving it from the file name.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/active_tournament_layout_0".equals(tag)) {
            return new ActiveTournamentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for active_tournament_layout is invalid. Received: " + tag);
        }
        // activity_tournaments binds to TournamentsActivityBindingImpl, which reverses the word
        // order of the layout name.
        case  2: {
          if("layout/activity_tournaments_0".equals(tag)) {
            return new TournamentsActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_tournaments is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/calculating_tournament_layout_0".equals(tag)) {
            return new CalculatingTournamentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for calculating_tournament_layout is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/dialog_tournament_out_of_tickets_0".equals(tag)) {
            return new DialogTournamentOutOfTicketsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tournament_out_of_tickets is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/dialog_tournaments_ticket_added_0".equals(tag)) {
            return new DialogTournamentsTicketAddedBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tournaments_ticket_added is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/dialog_watch_video_limit_0".equals(tag)) {
            return new DialogWatchVideoLimitBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_watch_video_limit is invalid. Received: " + tag);
        }
        // ending_expired_full_tournament_layout is bound by TournamentErrorBindingImpl.
        case  7: {
          if("layout/ending_expired_full_tournament_layout_0".equals(tag)) {
            return new TournamentErrorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ending_expired_full_tournament_layout is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/finished_tournament_layout_0".equals(tag)) {
            return new FinishedTournamentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for finished_tournament_layout is invalid. Received: " + tag);
        }
        // fragment_tournament, singular, is bound by TournamentItemBindingImpl;
        // fragment_tournaments in case 10 is a separate layout with its own class.
        case  9: {
          if("layout/fragment_tournament_0".equals(tag)) {
            return new TournamentItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tournament is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/fragment_tournaments_0".equals(tag)) {
            return new FragmentTournamentsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tournaments is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/fragment_tournaments_history_list_0".equals(tag)) {
            return new FragmentTournamentsHistoryListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tournaments_history_list is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/fragment_tournaments_list_0".equals(tag)) {
            return new FragmentTournamentsListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tournaments_list is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/open_tournament_layout_0".equals(tag)) {
            return new OpenTournamentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for open_tournament_layout is invalid. Received: " + tag);
        }
        // row_tournament_participant maps to TournamentParticipantBindingImpl, and its
        // current-user variant in case 15 maps to TournamentParticipantCurrentUserBindingImpl.
        case  14: {
          if("layout/row_tournament_participant_0".equals(tag)) {
            return new TournamentParticipantBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_tournament_participant is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/row_tournament_participant_current_user_0".equals(tag)) {
            return new TournamentParticipantCurrentUserBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_tournament_participant_current_user is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/row_tournament_tutorial_item_0".equals(tag)) {
            return new RowTournamentTutorialItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_tournament_tutorial_item is invalid. Received: " + tag);
        }
        case  17: {
          if("layout/row_tournaments_banned_item_0".equals(tag)) {
            return new RowTournamentsBannedItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_tournaments_banned_item is invalid. Received: " + tag);
        }
        case  18: {
          if("layout/row_tournaments_footer_0".equals(tag)) {
            return new RowTournamentsFooterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_tournaments_footer is invalid. Received: " + tag);
        }
        case  19: {
          if("layout/row_tournaments_history_list_item_0".equals(tag)) {
            return new RowTournamentsHistoryListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_tournaments_history_list_item is invalid. Received: " + tag);
        }
        // row_tournaments_list_item is bound by TournamentsListItemBindingImpl, not by a
        // Row-prefixed class like cases 16 to 19.
        case  20: {
          if("layout/row_tournaments_list_item_0".equals(tag)) {
            return new TournamentsListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_tournaments_list_item is invalid. Received: " + tag);
        }
        // row_tournaments_stats maps to TournamentsStatsBindingImpl.
        case  21: {
          if("layout/row_tournaments_stats_0".equals(tag)) {
            return new TournamentsStatsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_tournaments_stats is invalid. Received: " + tag);
        }
        // tournaments_info_dialog is bound by TournamentsInfoWindowBindingImpl.
        case  22: {
          if("layout/tournaments_info_dialog_0".equals(tag)) {
            return new TournamentsInfoWindowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tournaments_info_dialog is invalid. Received: " + tag);
        }
        case  23: {
          if("layout/tournaments_view_pager_tab_0".equals(tag)) {
            return new TournamentsViewPagerTabBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tournaments_view_pager_tab is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts absent from layoutIds, since every stored index from 1 to 23
    // returns a binding or throws inside the switch.
    return null;
  }

  /**
   * A null or empty views array returns null, and a known layout whose first view has no tag
   * throws RuntimeException. Otherwise it returns null, since no layout in this mapper has a case
   * built from several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checked before unboxing, because the map returns null for unknown tags and unboxing null
    // would throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Kept in a nested class so the table is built only when convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 5 matches the five BR ids registered below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.item, "item");
      sKeys.put(BR.state, "state");
      sKeys.put(BR.tournament, "tournament");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder: it maps a tag string to its R.layout id, with one
   * entry per layoutIds entry.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      // Keys must equal the tag literals in getDataBinder character for character; otherwise
      // getLayoutId and getDataBinder disagree about a layout.
      sKeys.put("layout/active_tournament_layout_0", R.layout.active_tournament_layout);
      sKeys.put("layout/activity_tournaments_0", R.layout.activity_tournaments);
      sKeys.put("layout/calculating_tournament_layout_0", R.layout.calculating_tournament_layout);
      sKeys.put("layout/dialog_tournament_out_of_tickets_0", R.layout.dialog_tournament_out_of_tickets);
      sKeys.put("layout/dialog_tournaments_ticket_added_0", R.layout.dialog_tournaments_ticket_added);
      sKeys.put("layout/dialog_watch_video_limit_0", R.layout.dialog_watch_video_limit);
      sKeys.put("layout/ending_expired_full_tournament_layout_0", R.layout.ending_expired_full_tournament_layout);
      sKeys.put("layout/finished_tournament_layout_0", R.layout.finished_tournament_layout);
      sKeys.put("layout/fragment_tournament_0", R.layout.fragment_tournament);
      sKeys.put("layout/fragment_tournaments_0", R.layout.fragment_tournaments);
      sKeys.put("layout/fragment_tournaments_history_list_0", R.layout.fragment_tournaments_history_list);
      sKeys.put("layout/fragment_tournaments_list_0", R.layout.fragment_tournaments_list);
      sKeys.put("layout/open_tournament_layout_0", R.layout.open_tournament_layout);
      sKeys.put("layout/row_tournament_participant_0", R.layout.row_tournament_participant);
      sKeys.put("layout/row_tournament_participant_current_user_0", R.layout.row_tournament_participant_current_user);
      sKeys.put("layout/row_tournament_tutorial_item_0", R.layout.row_tournament_tutorial_item);
      sKeys.put("layout/row_tournaments_banned_item_0", R.layout.row_tournaments_banned_item);
      sKeys.put("layout/row_tournaments_footer_0", R.layout.row_tournaments_footer);
      sKeys.put("layout/row_tournaments_history_list_item_0", R.layout.row_tournaments_history_list_item);
      sKeys.put("layout/row_tournaments_list_item_0", R.layout.row_tournaments_list_item);
      sKeys.put("layout/row_tournaments_stats_0", R.layout.row_tournaments_stats);
      sKeys.put("layout/tournaments_info_dialog_0", R.layout.tournaments_info_dialog);
      sKeys.put("layout/tournaments_view_pager_tab_0", R.layout.tournaments_view_pager_tab);
    }
  }
}
