/*
 * Popup layout that lists level items through a LevelAdapter under a fixed title, with a close
 * button that finishes the hosting activity. The list, adapter and title are protected for
 * subclasses.
 */
package com.velvevel.talk.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.views.adapters.LevelAdapter;

public class ViewFeathersLayout extends BaseLayout {

    protected ListView listView;
    protected LevelAdapter adapter;
    protected TextView titleView;
    private Button closeButton;

    public ViewFeathersLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setupCloseButton() {
        closeButton = findViewById(R.id.view_popup_container)
            .findViewById(R.id.button_dialog_close);

        closeButton.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                // Requires the layout's context to be an Activity; finishing it closes the whole
                // screen, not just this view.
                Activity activity = (Activity) getContext();
                activity.finish();
            }
        });

        closeButton.setText(getContext().getString(R.string.dialog_view_feathers_close));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Views are looked up after inflation, once the children exist.
        listView = (ListView) findViewById(R.id.level_skin_items);
        adapter = new LevelAdapter(getContext());
        listView.setAdapter(adapter);

        titleView = (TextView) findViewById(R.id.level_skins_title);
        titleView.setText(R.string.dialog_view_feathers_text_1);

        setupCloseButton();
    }
}
