/*
 * Shows a questionnaire dialog one question at a time. newInstance stores the questions in the
 * arguments, onViewCreated reads them and shows the first, and setupQuestion redraws the same
 * image, text and answer views in place for each question. An answer's target decides the next
 * step. A questionnaire next target jumps to the question with the given id, and a close target or
 * a CTA that handleCTA accepts dismisses the dialog. Any other target leaves the current question
 * showing. currentQuestion and indexInArray track the question on screen so that the close button
 * can report it.
 */
package com.velvevel.engage.presentation.views.dialogFragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.velvevel.engage.analytics.AnalyticsTracker;
import com.velvevel.engage.analytics.InAppEvents;
import com.velvevel.engage.presentation.model.ActionModelUI;
import com.velvevel.engage.presentation.model.QuestionModelUI;
import com.velvevel.engage.presentation.views.custom.EngageImageView;
import com.velvevel.engage.presentation.views.custom.hashtagview.HashtagView;
import com.velvevel.engagelib.R;

import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Engage
 * Multipage type dialog allowing for questions and answers to be asked and given.
 */
public class DialogQuestionnaire extends EngageDialogFragment {
    /**
     * Questions are looked up in this list by id when an answer points to the next one.
     */
    private ArrayList<QuestionModelUI> models;
    /**
     * Set by every setupQuestion call and read by the close button's dismissal event.
     */
    private QuestionModelUI currentQuestion;
    private int indexInArray;

    /**
     * Unlike the multipage dialog, the type here is always QUESTIONNAIRE, whatever the number of
     * models.
     */
    public static DialogQuestionnaire newInstance(String notifId, String campaignId, String tag, ArrayList<? extends Parcelable> models) {
        DialogQuestionnaire fragment = new DialogQuestionnaire();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("MODELS", models);
        bundle.putString("type", DisplayMode.QUESTIONNAIRE.name());
        bundle.putString("notifId", notifId);
        bundle.putString("campaignId", campaignId);
        bundle.putString("tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_engage_questionnaire, container);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        models = getArguments().getParcelableArrayList("MODELS");
        notifId = getArguments().getString("notifId");
        campaignId = getArguments().getString("campaignId");
        tag = getArguments().getString("tag");

        // An empty or missing list closes the dialog before any question is shown.
        if (models == null || models.size() == 0) {
            dismiss();
            return;
        }

        ImageButton btnClose = view.findViewById(R.id.engage_close_btn);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                try {
                    JSONObject params = new JSONObject();
                    params.put("inAppId", notifId);
                    params.put("campaignId", campaignId);
                    params.put("tag", tag);
                    params.put("actionType", InAppEvents.ActionType.cancelled);
                    // currentQuestion is set by setupQuestion below, before the user can click
                    // close.
                    params.put("pageId", currentQuestion.getId());
                    params.put("pageIndex", indexInArray);
                    AnalyticsTracker.trackEvent("A_ENGAGE_IN_APP_QUESTIONNAIRE_DISMISSED", params);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Always starts at the first model with index 0; it needs getView, which returns the view
        // at this point.
        setupQuestion(models.get(0), 0);

        getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.translucent_black));

        try {
            JSONObject params = new JSONObject();
            params.put("inAppId", notifId);
            params.put("campaignId", campaignId);
            params.put("tag", tag);
            params.put("actionType", InAppEvents.ActionType.viewed);
            // As in the multipage dialog, the view event is skipped when the fragment is restored
            // from saved state.
            if(savedInstanceState==null) {
                AnalyticsTracker.trackEvent("A_ENGAGE_IN_APP_QUESTIONNAIRE_VIEW", params);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebinds the views that already exist rather than inflating new ones, so it may only run once
     * the fragment's view exists.
     */
    private void setupQuestion(QuestionModelUI model, int indexInArray) {
        currentQuestion = model;
        // The parameter shadows the field, so this.indexInArray is needed to store it.
        this.indexInArray = indexInArray;
        EngageImageView img = getView().findViewById(R.id.engage_image);
        img.setUrl(model.getImageURL());
        // 12 dp in pixels, truncated, for the rounded top corners of the image.
        int radius = (int) (12 * getResources().getDisplayMetrics().density);
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(radius, 0,
                RoundedCornersTransformation.CornerType.TOP);

        Picasso.get().load(model.getImageURL())
                .fit().centerCrop()
                .transform(transformation)
                .placeholder(R.drawable.placeholder_img)
                .into(img);

        TextView txDialogQuestion = getView().findViewById(R.id.engage_dialog_question);
        txDialogQuestion.setText(model.getBody());

        // A question without answers gets an empty answer view.
        if (model.getAnswers() != null && model.getAnswers().size() > 0) {
            final HashtagView hashtagView = getView().findViewById(R.id.engage_dialog_bottom_layout_multiple_buttons);
            // Clears the previous question's answers before adding the new ones.
            hashtagView.removeAllViews();

            // Each answer is labelled with its action title.
            HashtagView.HashtagTextProvider textProvider = new HashtagView.HashtagTextProvider<ActionModelUI>() {
                @Override
                public CharSequence getText(ActionModelUI item) {
                    return item.getTitle();
                }
            };

            hashtagView.setItems(model.getAnswers(), textProvider);

            hashtagView.setOnClickListener(new HashtagView.HashtagClickListener() {
                @Override
                public void onItemClick(ActionModelUI item) {
                    // The answer view is hidden while the click is handled and shown again
                    // afterwards, even if another question has been loaded in the meantime.
                    hashtagView.setVisibility(View.INVISIBLE);
                    if (item.getTarget().startsWith("engage://questionnaire")) {
                        if (item.getTarget().indexOf("engage://questionnaire/next?question_id") == 0) {
                            // The id is the text after the first '='; for example, a target ending
                            // "question_id=q2" gives "q2".
                            String nextId = item.getTarget().substring(item.getTarget().indexOf("=") + 1);
                            if (!TextUtils.isEmpty(nextId)) {
                                Log.v("TEST_ENNGAGE", "click CTA in questionnaire, nextId: " + nextId);
                                // A linear search in which the first question with that id wins;
                                // when none matches, the current question stays on screen.
                                for (int i = 0; i < models.size(); i++) {
                                    QuestionModelUI modelUI = models.get(i);
                                    if (modelUI.getId().equals(nextId)) {
                                        // Loads the next question in place, which also replaces
                                        // this answer listener with one bound to that question.
                                        setupQuestion(modelUI, i);
                                        break;
                                    }
                                }
                            }
                        } else if (item.getTarget().indexOf("engage://questionnaire/close") == 0) {
                            dismiss();
                        }
                    } else if (handleCTA(item.getTarget())) {
                        dismiss();
                    }

                    hashtagView.setVisibility(View.VISIBLE);

                    try {
                        JSONObject params = new JSONObject();
                        params.put("inAppId", notifId);
                        params.put("campaignId", campaignId);
                        params.put("tag", tag);
                        // model and indexInArray are the values captured when these answers were
                        // built, so the event names the question that was answered, not the one
                        // now showing.
                        params.put("pageId", model.getId());
                        params.put("pageIndex", indexInArray);
                        // A target that is a web URL or a close target counts as completing the
                        // questionnaire; every other target, including a next target, is reported
                        // as an answer with its id and target.
                        if ((Patterns.WEB_URL.matcher(item.getTarget()).matches()) ||
                                (item.getTarget().indexOf("engage://questionnaire/close") == 0)) {
                            params.put("actionType", InAppEvents.ActionType.completed);
                            AnalyticsTracker.trackEvent("A_ENGAGE_IN_APP_QUESTIONNAIRE_COMPLETED", params);
                        } else {
                            params.put("actionId", item.getId());
                            params.put("action", item.getTarget());
                            params.put("actionType", InAppEvents.ActionType.clicked);
                            AnalyticsTracker.trackEvent("A_ENGAGE_IN_APP_QUESTIONNAIRE_ANSWER", params);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            ((HashtagView) getView().findViewById(R.id.engage_dialog_bottom_layout_multiple_buttons)).removeAllViews();
        }
    }
}
