/*
 * Runs a questionnaire made of linked questions in a single dialog. newInstance stores the
 * questions and identifiers, onViewCreated reads them and shows the first question, and
 * showQuestion redraws the image, body and answer buttons for each question. An answer either
 * jumps to the question whose id is named in its target, closes the dialog, or is passed to
 * handleAction and then dismisses. Every answer and every close sends an analytics event;
 * currentQuestion and currentIndex supply the page fields for the close event.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.picasso.Picasso;
import com.velvevel.engage.analytics.AnalyticsDispatcher;
import com.velvevel.engage.analytics.AnalyticsEvent;
import com.velvevel.engage.presentation.model.ActionModelUI;
import com.velvevel.engage.presentation.model.QuestionModelUI;
import com.velvevel.engage.presentation.views.custom.EngageImageView;
import com.velvevel.engage.presentation.views.custom.hashtagview.HashtagView;
import com.velvevel.engagelib.R;

import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppQuestionnaireDialog extends BaseInAppDialogFragment  {

    /**
     * Questions in the order given; next-question targets are looked up here by id.
     */
    private ArrayList<QuestionModelUI> models;

    /**
     * The question on screen and its list index, updated by each showQuestion call and read by the
     * close button.
     */
    private QuestionModelUI currentQuestion;
    private int currentIndex;

    public InAppQuestionnaireDialog() {
    }

    /**
     * The type is always QUESTIONNAIRE, whatever the number of models.
     */
    public static InAppQuestionnaireDialog newInstance(String id, String campaignId, String tag, ArrayList<? extends Parcelable> models) {
        InAppQuestionnaireDialog multiPageDialogFragment = new InAppQuestionnaireDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList("MODELS", models);
        args.putString("type",InAppType.QUESTIONNAIRE.name());
        args.putString("notifId", id);
        args.putString("campaignId", campaignId);
        args.putString("tag", tag);
        multiPageDialogFragment.setArguments(args);

        return multiPageDialogFragment;
    }
    /**
     * Requires the view to exist, since every widget is found through getView(). Answer clicks
     * call it again to move to another question.
     */
    private void showQuestion(QuestionModelUI bestModel, int index) {
        currentQuestion = bestModel;
        currentIndex = index;


        EngageImageView imageView= getView().findViewById(R.id.engage_image);
        imageView.setUrl(bestModel.getImageURL());

        float density = getResources().getDisplayMetrics().density;
        // Corner radius of 12dp in pixels: at density 2.0 this gives 24px, and only the top
        // corners are rounded.
        float radius = 12 * density;
        RoundedCornersTransformation imageTransFormations= new RoundedCornersTransformation((int) radius, 0,RoundedCornersTransformation.CornerType.TOP);
        Picasso.get().load(bestModel.getImageURL())
                .fit()
                .centerCrop().transform(imageTransFormations).placeholder(R.drawable.placeholder_img).into(imageView);

        TextView dialogQuestionText  = getView().findViewById(R.id.engage_dialog_question);
        dialogQuestionText.setText(bestModel.getBody());

        if (bestModel.getAnswers() != null && bestModel.getAnswers().size()>0) {
            final HashtagView buttonsLayout = getView().findViewById(R.id.engage_dialog_bottom_layout_multiple_buttons);
            // Clears the previous question's buttons before the new answers are added.
            buttonsLayout.removeAllViews();
            HashtagView.HashtagTextProvider labelProvider = new HashtagView.HashtagTextProvider<ActionModelUI>() {
                @Override
                public CharSequence getText(ActionModelUI item) {
                    return item.getTitle();
                }
            };
            buttonsLayout.setItems(bestModel.getAnswers(), labelProvider);
            HashtagView.HashtagClickListener listener = new HashtagView.HashtagClickListener<ActionModelUI>() {
                @Override
                public void onItemClick(ActionModelUI action) {
                    // The buttons are hidden while the click is handled and shown again after it,
                    // including after any redraw by showQuestion.
                    buttonsLayout.setVisibility(View.INVISIBLE);
                    if (action.getTarget().startsWith("engage://questionnaire")) {
                        if (action.getTarget().indexOf("engage://questionnaire/next?question_id") == 0) {
                            String nextId = action.getTarget().substring(action.getTarget().indexOf("=")+1);
                            if (!TextUtils.isEmpty(nextId)) {
                                Log.v("TEST_ENNGAGE","click CTA in questionnaire, nextId: "+nextId);
                                for (int i=0; i<models.size(); i++) {
                                    QuestionModelUI m = models.get(i);
                                    if (m.getId().equals(nextId)) {
                                        showQuestion(m, i);
                                        break;
                                    }
                                }
                            }
                        } else if (action.getTarget().indexOf("engage://questionnaire/close") == 0) {

                            dismiss();
                        }
                    } else {
                        // Targets outside the questionnaire scheme go to handleAction, which
                        // always returns true, so the dialog is dismissed.
                        if (handleAction(action)) {
                            dismiss();
                        }
                    }
                    buttonsLayout.setVisibility(View.VISIBLE);

                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("inAppId", notificationId);
                        jsonObject.put("campaignId", campaignId);
                        jsonObject.put("tag", tag);
                        // bestModel and index belong to the question that was answered, captured
                        // when its buttons were built, not to any question shown afterwards.
                        jsonObject.put("pageId", bestModel.getId());
                        jsonObject.put("pageIndex", index);
                        // A web URL or a close target counts as completing the questionnaire. Any
                        // other answer, including a move to the next question, is sent as an
                        // answer event with the action id and target.
                        if (Patterns.WEB_URL.matcher(action.getTarget()).matches() ||
                                action.getTarget().indexOf("engage://questionnaire/close") == 0) {
                            jsonObject.put("actionType", AnalyticsEvent.completed);
                            AnalyticsDispatcher.dispatchEvent("A_ENGAGE_IN_APP_QUESTIONNAIRE_COMPLETED", jsonObject);
                        } else {
                            jsonObject.put("actionId", action.getId());
                            jsonObject.put("action", action.getTarget());
                            jsonObject.put("actionType", AnalyticsEvent.clicked);
                            AnalyticsDispatcher.dispatchEvent("A_ENGAGE_IN_APP_QUESTIONNAIRE_ANSWER", jsonObject);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            };
            buttonsLayout.setOnClickListener(listener);
        } else {
            ((HashtagView) getView().findViewById(R.id.engage_dialog_bottom_layout_multiple_buttons)).removeAllViews();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_engage_questionnaire, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments() must be the bundle set by newInstance.
        this.models  = getArguments().getParcelableArrayList("MODELS");
        this.notificationId = getArguments().getString("notifId");
        this.campaignId = getArguments().getString("campaignId");
        this.tag = getArguments().getString("tag");

        // An empty or missing list dismisses, which also consumes the message through the base
        // class.
        if (models == null || models.size()==0) {
            dismiss();
            return;
        }

        ImageButton close_btn = view.findViewById(R.id.engage_close_btn);
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("inAppId", notificationId);
                    jsonObject.put("campaignId", campaignId);
                    jsonObject.put("tag", tag);
                    jsonObject.put("actionType", AnalyticsEvent.cancelled);
                    // currentQuestion is set by the showQuestion call below before any tap can
                    // reach this handler.
                    jsonObject.put("pageId", currentQuestion.getId());
                    jsonObject.put("pageIndex", currentIndex);

                    AnalyticsDispatcher.dispatchEvent("A_ENGAGE_IN_APP_QUESTIONNAIRE_DISMISSED", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Always starts with the first question in the list, at index 0.
        showQuestion(models.get(0), 0);


        getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.translucent_black));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("inAppId", notificationId);
            jsonObject.put("campaignId", campaignId);
            jsonObject.put("tag", tag);
            jsonObject.put("actionType", AnalyticsEvent.viewed);
            // The view event is sent only on a fresh creation, not when the view is restored.
            if (savedInstanceState == null)
                AnalyticsDispatcher.dispatchEvent("A_ENGAGE_IN_APP_QUESTIONNAIRE_VIEW", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
