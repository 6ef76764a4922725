/*
 * Helpers for contact and group lists. One maps known English section titles to localized string
 * resources and passes unknown ones through unchanged. The other clears styling from every view
 * nested under a parent.
 */
package com.velvevel.talk.new_arch.business.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velvevel.talk.R;

public class ListUiUtils {

    /**
     * Traduz títulos de seção conhecidos (em inglês) para o idioma atual.
     * Se o título não for reconhecido, devolve o original.
     *
     * @param context A context com acesso a strings_*.xml
     * @param sectionTitle O texto original da seção (ex.: "Friends")
     * @return A string localizada correspondente
     */
    public static String localizeSectionTitle(Context context, String sectionTitle) {
        String localizedSectionTitle;

        // Matching is exact and case-sensitive, so "friends" falls through to the default. A null
        // title throws NullPointerException, because switching on a String dereferences it.
        switch (sectionTitle) {
            // An empty title is given the Friends heading.
            case "":
            case "Friends":
                localizedSectionTitle = context.getString(R.string.friends_title);
                break;
            case "Groups":
                localizedSectionTitle = context.getString(R.string.groups_title);
                break;
            case "Invited Friends":
                localizedSectionTitle = context.getString(R.string.invited_friends_title);
                break;
            case "Mobile Phone Contacts":
                localizedSectionTitle = context.getString(R.string.mobile_phone_contacts_title);
                break;
            case "Pending friend requests":
                localizedSectionTitle = context.getString(R.string.friend_requests_title);
                break;
            case "People you may know...":
                localizedSectionTitle = context.getString(R.string.people_you_may_know_title);
                break;
            case "Referral Friend":
                localizedSectionTitle = context.getString(R.string.referral_friends_title);
                break;
            case "Telephone numbers":
                localizedSectionTitle = context.getString(R.string.telephone_numbers_title);
                break;
            case "Favorites":
                localizedSectionTitle = context.getString(R.string.favorites_title);
                break;
            case "Recents":
                localizedSectionTitle = context.getString(R.string.recents_title);
                break;
            case "Phonebook Contacts":
                localizedSectionTitle = context.getString(R.string.phone_book_contact_title);
                break;
            // Titles with no matching case are returned unchanged, without localizing.
            default:
                localizedSectionTitle = sectionTitle;
        }

        return localizedSectionTitle;
    }

    /**
     * Walks the whole tree depth-first, resetting each nested group's children before the group
     * itself. The parent passed in keeps its own background, padding and margins.
     */
    public static void resetViewGroupStyle(ViewGroup parent) {
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            if (child instanceof ViewGroup) {
                resetViewGroupStyle((ViewGroup) child);
            }

            // Only the left margin is cleared; the top, right and bottom margins stay as they
            // were.
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
                marginParams.leftMargin = 0;
            }

            // Removing the background and zeroing the padding on every descendant strips both
            // spacing and visual styling.
            child.setBackground(null);
            child.setPadding(0, 0, 0, 0);
        }
    }
}
