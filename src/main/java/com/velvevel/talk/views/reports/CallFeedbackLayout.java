package com.velvevel.talk.views.reports;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.velvevel.talk.R;
import com.velvevel.talk.constants.Constants;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.CallQualityFeedback;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.ViewUtils;
import com.velvevel.talk.views.BaseLayout;
import com.torlarex.networklib.pojos.requestbodies.feedback.CQFRating;

import java.util.ArrayList;

/**
 * Layout that lets the user report the audio and video problems of a call.
 *
 */
public class CallFeedbackLayout extends BaseLayout implements View.OnClickListener {

    //button that is shown every time to submit the
    //feedback thats has been given on a call.
    private Button submitButton;

    //back button that is shown every time.
    private Button backButton;

    //edit text that is enabled only when other is checked.
    private EditText audioOtherEditText;

    //edit text that is enabled only when other is checked.
    private EditText videoOtherEditText;

    private View separatorView;

    //the listener of the view.
    private CallFeedbackListener viewListener;

    //audio check boxes that contain the audio problems
    private CheckBox[] audioCheckBoxes = new CheckBox[7];

    //video check boxes that contain the video problems.
    private CheckBox[] videoCheckBoxes = new CheckBox[7];

    private ArrayList<String> selectedAudioReasons;

    private ArrayList<String> selectedVideoReasons;

    private CheckBox itemCheckBox;

    //callInstanceId
    private String callInstanceId;

    private String audioOtherText;

    private String videoOtherText;

    private Context context;

    /**
     * The context is kept because onFinishInflate builds view and string resource ids by name with
     * getIdentifier, which needs the package name.
     */
    public CallFeedbackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    @Override
    protected void onFinishInflate() {
        AppLogger.debug("CallFeedbackLayout", "OnFinishInflate CallFeedbackLAyout");

        // Seven entries per section: six fixed reasons at indexes 0 to 5, and the "other" option
        // at index 6.
        String[] audioData = new String[7];
        String[] videoData = new String[7];
        super.onFinishInflate();

        // Capabilities are read once, at inflate time. Whether the video section is shown is fixed
        // here and does not follow later changes to the call.
        CallQualityFeedback callCapabilities = AppContainer.getInstance().getCallManager().getCallQualityFeedbacks().get(((android.app.Activity) context).getIntent().getStringExtra("call_instance_id"));

        submitButton = (Button) findViewById(R.id.call_feedback_submit_button);
        submitButton.setOnClickListener(this);

        backButton = findViewById(R.id.topbar_gen_backButton);
        backButton.setText(getResources().getString(R.string.call_feedback_leave_feedback));
        backButton.setOnClickListener(this);

        //the last item is the "other" option
        audioData[6] = getResources().getString(R.string.call_feedback_option_other);

        // Rows are found by the ids "audio_list_item_1" to "audio_list_item_7". Renaming or
        // removing one makes getIdentifier return 0, and the row lookup fails.
        for( int i = 0 ; i < audioCheckBoxes.length ; ++i){
            //get items from xml
           RelativeLayout relativeLayout =  (RelativeLayout)findViewById(getResources().getIdentifier("audio_list_item_" + (i + 1), "id", context.getPackageName()));
            itemCheckBox = relativeLayout.findViewById(R.id.call_feedback_item_value_checkbox);
           // This field is overwritten on every pass, so after the loop it holds the edit text of
           // the last row, the "other" row. The listener and onClick rely on that because they
           // read the field when they run.
           audioOtherEditText = relativeLayout.findViewById(R.id.call_feedback_other_edit_text);

           //store checkbox
            audioCheckBoxes[i] = itemCheckBox;

           // Only the last row hides its separator and gets the free-text field.
           if(i == 6){
               //get separator
               separatorView = relativeLayout.findViewById(R.id.call_feedback_separator);
               //hide separator
                separatorView.setVisibility(View.GONE);

               itemCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                   @Override
                   public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                       // The text field accepts input only while "other" is checked. Unchecking
                       // also clears it, so no hidden text is kept.
                       if (!isChecked) {
                           audioOtherEditText.setEnabled(false);
                       } else {
                           audioOtherEditText.setEnabled(true);
                       }

                        if(!isChecked){
                            //clear the text when other is unchecked
                            audioOtherEditText.setText("");
                        }
                   }
               });

               //show text edit
               audioOtherEditText.setVisibility(View.VISIBLE);

           }else{
                // Labels 1 to 6 come from "call_feedback_audio_1" to "call_feedback_audio_6".
                // Index i must match Constants.AUDIO_FEEDBACK_REASONS[i] in onClick.
                audioData[i] = getResources().getString(context.getResources().getIdentifier("call_feedback_audio_" + (i + 1), "string", context.getPackageName()));
           }

           audioCheckBoxes[i].setText(audioData[i]);
        }

        //the last item is the "other" option
        videoData[6] = getResources().getString(R.string.call_feedback_option_other);

        for( int i = 0 ; i < videoCheckBoxes.length ; ++i){

            //get items from xml
            RelativeLayout relativeLayout =  (RelativeLayout)findViewById(getResources().getIdentifier("video_list_item_" + (i + 1), "id", context.getPackageName()));
            itemCheckBox= relativeLayout.findViewById(R.id.call_feedback_item_value_checkbox);

            // As with audio, the field ends up holding the edit text of the seventh video row.
            videoOtherEditText = relativeLayout.findViewById(R.id.call_feedback_other_edit_text);

            //store checkbox
            videoCheckBoxes[i] = itemCheckBox;

            if( i == 6){

                //get separator
                separatorView = relativeLayout.findViewById(R.id.call_feedback_separator);
                //hide separator
                separatorView.setVisibility(View.GONE);

                videoOtherEditText.setVisibility(View.VISIBLE);

                itemCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (!isChecked) {
                            videoOtherEditText.setEnabled(false);
                        } else {
                            videoOtherEditText.setEnabled(true);
                        }

                        if(!isChecked){
                            videoOtherEditText.setText("");
                        }
                    }
                });

            }else{
                // Labels come from "call_feedback_video_1" to "call_feedback_video_6", in the same
                // order as Constants.VIDEO_FEEDBACK_REASONS.
                videoData[i] = getResources().getString(context.getResources().getIdentifier("call_feedback_video_" + (i + 1), "string", context.getPackageName()));
            }


            videoCheckBoxes[i].setText(videoData[i]);
        }

        // With neither local nor remote video, the title and all video rows are hidden. Their
        // boxes stay unchecked, so submit sends an empty video list.
        if(callCapabilities.hasLocalVideo() || callCapabilities.hasRemoteVideo()){

        }else {
            findViewById(R.id.call_feedback_video_title).setVisibility(View.GONE);
            for( int i = 0 ; i < videoCheckBoxes.length ; ++i){

                //get items from xml
                RelativeLayout relativeLayout =  (RelativeLayout)findViewById(getResources().getIdentifier("video_list_item_" + (i + 1), "id", context.getPackageName()));
                relativeLayout.setVisibility(View.GONE);
            }
        }
    }


    public CallFeedbackListener getViewListener() {
        return viewListener;
    }

    public void setViewListener(CallFeedbackListener viewListener) {
        this.viewListener = viewListener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.call_feedback_submit_button:
                //do not proceed if the required permissions are not granted
                if (!ViewUtils.dialogAllRequiredPermissionsGranted(getContext(), new boolean[0])) {
                    return;
                }

                selectedAudioReasons = new ArrayList<>();
                selectedVideoReasons = new ArrayList<>();
                // Only indexes 0 to 5 map to reason constants. Index 6 is "other" and is sent as
                // free text instead.
                for(int i = 0 ; i < 6 ; ++i){
                    if(audioCheckBoxes[i].isChecked()){
                        selectedAudioReasons.add(Constants.AUDIO_FEEDBACK_REASONS[i]);
                    }

                    if(videoCheckBoxes[i].isChecked()){
                        selectedVideoReasons.add(Constants.VIDEO_FEEDBACK_REASONS[i]);
                    }
                }

                // The other-text fields are assigned only when "other" is checked. Otherwise they
                // are null.
                audioOtherText = null;
                videoOtherText = null;
                if(audioCheckBoxes[6].isChecked()){
                    audioOtherText = audioOtherEditText.getText().toString();
                }

                if(videoCheckBoxes[6].isChecked()){
                    videoOtherText = videoOtherEditText.getText().toString();
                }

                //hand the selected data to the listener.
                viewListener.onSubmitFeedback(CQFRating.BAD, selectedAudioReasons, selectedVideoReasons, audioOtherText, videoOtherText);
                break;
            case R.id.topbar_gen_backButton:
                viewListener.onBackClicked();
                break;
        }
    }

    public void setCallInstanceId(String callInstanceId){
        this.callInstanceId = callInstanceId;
    }

    /**
     * Listener for the actions of this layout.
     */
    public interface CallFeedbackListener {

        /**
         * This method is triggered when the back button of the action bar is triggered
         */
        void onBackClicked();


        /**
         *
         * This method is triggered when the user wants to send his feedback
         */
        void onSubmitFeedback(CQFRating callQFRating, ArrayList<String> selectedLackOfConnectionAudioInfo, ArrayList<String> selectedLackOfConnectionVideoInfo, String audioOtherText, String videoOtherText);

    }


}
