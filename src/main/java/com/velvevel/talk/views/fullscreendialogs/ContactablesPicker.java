package com.velvevel.talk.views.fullscreendialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.ChatItem;
import com.velvevel.talk.pojos.common.SelectableItem;

import java.util.ArrayList;

/**
 * Full-screen picker of the conversations a message can be forwarded to. Every tick or untick is
 * written straight into the selection list (items added there are selected); Done dismisses, Back
 * cancels (the caller clears the selection then).
 */
public class ContactablesPicker extends Dialog {

    private final ArrayList<SelectableItem<ChatItem>> contactables;
    private final ArrayList<SelectableItem<ChatItem>> selection;

    public ContactablesPicker(Context context, int theme, ArrayList<SelectableItem<ChatItem>> contactables,
                              ArrayList<SelectableItem<ChatItem>> selection) {
        super(context, theme);
        this.contactables = contactables;
        this.selection = selection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);

        ListView listView = new ListView(getContext());
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        ArrayList<String> names = new ArrayList<>();
        for (SelectableItem<ChatItem> contactable : contactables) {
            names.add(contactable.getItem().getDisplayName());
        }
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < contactables.size(); i++) {
            listView.setItemChecked(i, isInSelection(contactables.get(i).getItem()));
        }
        listView.setOnItemClickListener((parent, view, position, id) -> toggle(contactables.get(position), listView.isItemChecked(position)));
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        Button doneButton = new Button(getContext());
        doneButton.setText(R.string.gen_done);
        doneButton.setOnClickListener(v -> dismiss());
        root.addView(doneButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    private boolean isInSelection(ChatItem item) {
        for (SelectableItem<ChatItem> selected : selection) {
            if (selected.getItem().equals(item) && selected.isSelected()) return true;
        }
        return false;
    }

    private void toggle(SelectableItem<ChatItem> contactable, boolean checked) {
        contactable.setSelected(checked);
        for (int i = selection.size() - 1; i >= 0; i--) {
            if (selection.get(i).getItem().equals(contactable.getItem())) selection.remove(i);
        }
        if (checked) selection.add(contactable);
    }
}
