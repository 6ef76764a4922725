/*
 * Help screen with four question-and-answer sections, which tracks a close event when the screen
 * is destroyed.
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

public class FyberOffersHelpActivity extends BaseHelpActivity {

    @Override
    protected void onDestroy() {

        // The close event is tracked before the base class tears down, picking Yes or No by
        // whether a daily offer is held at that moment.
        AppContainer.getInstance().getOfflineManager().trackEvent(
                (AppContainer.getInstance().getOfferWallData().getDailyOffer() != null) ? "A_IE_DailyOffer_Yes_FyberMenu_Help_Close" : "A_IE_DailyOffer_No_FyberMenu_Help_Close",
                null);

        super.onDestroy();
    }

    @Override
    protected HelpData buildHelpData() {
        ArrayList<String> questions = new ArrayList<>();
        HashMap<String, List<Spanned>> answers = new HashMap<>();
        ArrayList<String> analytics = new ArrayList<>();

        questions.add(getString(R.string.fyber_help_menu_question1));
        List<Spanned> content1 = new ArrayList();
        content1.add(Html.fromHtml(getString(R.string.fyber_help_menu_content1)));
        // questions.get(0) is the text just added, so the key matches exactly what is displayed.
        answers.put(questions.get(0), content1);
        analytics.add((AppContainer.getInstance().getOfferWallData().getDailyOffer() != null) ? "A_IE_DailyOffer_Yes_FyberMenu_Help_Section1" : "A_IE_DailyOffer_No_FyberMenu_Help_Section1");

        questions.add(getString(R.string.fyber_help_menu_question2));
        List<Spanned> content2 = new ArrayList();
        content2.add(Html.fromHtml(getString(R.string.fyber_help_menu_content2)));
        answers.put(questions.get(1), content2);
        analytics.add((AppContainer.getInstance().getOfferWallData().getDailyOffer() != null) ? "A_IE_DailyOffer_Yes_FyberMenu_Help_Section2" : "A_IE_DailyOffer_No_FyberMenu_Help_Section2");

        questions.add(getString(R.string.fyber_help_menu_question3));
        List<Spanned> content3 = new ArrayList();
        content3.add(Html.fromHtml(getString(R.string.fyber_help_menu_content3)));
        answers.put(questions.get(2), content3);
        analytics.add((AppContainer.getInstance().getOfferWallData().getDailyOffer() != null) ? "A_IE_DailyOffer_Yes_FyberMenu_Help_Section3" : "A_IE_DailyOffer_No_FyberMenu_Help_Section3");

        questions.add(getString(R.string.fyber_help_menu_question4));
        List<Spanned> content4 = new ArrayList();
        content4.add(Html.fromHtml(getString(R.string.fyber_help_menu_content4)));
        answers.put(questions.get(3), content4);
        analytics.add((AppContainer.getInstance().getOfferWallData().getDailyOffer() != null) ? "A_IE_DailyOffer_Yes_FyberMenu_Help_Section4" : "A_IE_DailyOffer_No_FyberMenu_Help_Section4");

        return new HelpData(questions, answers, analytics);
    }
}
