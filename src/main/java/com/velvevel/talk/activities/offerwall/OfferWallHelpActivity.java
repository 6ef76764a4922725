/*
 * Builds the general offer-wall help screen: seven questions with HTML answers, handed to HelpData
 * without an analytics list, plus a close event tracked on destroy.
 */
package com.velvevel.talk.activities.offerwall;

import android.text.Html;
import android.text.Spanned;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.BaseHelpActivity;
import com.velvevel.talk.managers.AppContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OfferWallHelpActivity extends BaseHelpActivity {

    @Override
    protected void onDestroy() {

        // The daily-offer case uses its own close event name; otherwise the plain help close event
        // is sent.
        AppContainer.getInstance().getOfflineManager().trackEvent(
                (AppContainer.getInstance().getOfferWallData().getDailyOffer() != null) ? "A_IE_Help_DailyOffer_Yes_Close" : "A_IE_Help_Close",
                null);

        super.onDestroy();
    }

    @Override
    protected HelpData buildHelpData() {

        ArrayList<String> questions = new ArrayList<>();
        HashMap<String, List<Spanned>> answers = new HashMap<>();

        questions.add(getString(R.string.offer_wall_help_menu_question1));
        List<Spanned> content1 = new ArrayList<>();
        content1.add(Html.fromHtml(getString(R.string.offer_wall_help_menu_content1)));
        answers.put(questions.get(0), content1);

        questions.add(getString(R.string.offer_wall_help_menu_question2));
        List<Spanned> content2 = new ArrayList<>();
        // The placeholder is replaced with getAccountId() before parsing, so whatever that value
        // contains is read as HTML too; answers four and seven work the same way.
        content2.add(Html.fromHtml(getString(R.string.offer_wall_help_menu_content2).replace("{DOMAIN_NAME}", getAccountId())));
        answers.put(questions.get(1), content2);

        questions.add(getString(R.string.offer_wall_help_menu_question3));
        List<Spanned> content3 = new ArrayList<>();
        content3.add(Html.fromHtml(getString(R.string.offer_wall_help_menu_content3)));
        content3.add(Html.fromHtml(getString(R.string.offer_wall_help_menu_content4)));
        answers.put(questions.get(2), content3);

        questions.add(getString(R.string.offer_wall_help_menu_question4));
        List<Spanned> content4 = new ArrayList<>();
        content4.add(Html.fromHtml(getString(R.string.offer_wall_help_menu_content5).replace("{DOMAIN_NAME}", getAccountId())));
        answers.put(questions.get(3), content4);

        questions.add(getString(R.string.offer_wall_help_menu_question5));
        List<Spanned> content5 = new ArrayList<>();
        content5.add(Html.fromHtml(getString(R.string.offer_wall_help_menu_content6)));
        answers.put(questions.get(4), content5);

        questions.add(getString(R.string.offer_wall_help_menu_question6));
        List<Spanned> content6 = new ArrayList<>();
        content6.add(Html.fromHtml(getString(R.string.offer_wall_help_menu_content7)));
        answers.put(questions.get(5), content6);

        questions.add(getString(R.string.offer_wall_help_menu_question7));
        List<Spanned> content7 = new ArrayList<>();
        content7.add(Html.fromHtml(getString(R.string.offer_wall_help_menu_content8).replace("{DOMAIN_NAME}", getAccountId())));
        answers.put(questions.get(6), content7);

        // The two-argument HelpData form is used because no per-section events are tracked here.
        return new HelpData(questions, answers);
    }


}
