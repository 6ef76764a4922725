/*
 * Shows a spinner's choices in a cancelable dialog list with a title view, instead of the standard
 * dropdown. A tap runs performClick, which builds a fresh dialog, fills its title and gives the
 * cached adapter to the dialog's ListView, with this spinner as the row-click listener. A picked
 * row closes the dialog and is either passed to the custom listener or applied with setSelection.
 * Only an adapter given through setAdapter reaches the dialog list.
 */
package com.velvevel.talk.views.customwidgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.velvevel.talk.R;

public class DialogSpinner extends Spinner implements AdapterView.OnItemClickListener{

	private int titleResId = 0;
	private String titleText;
	private BaseAdapter adapter;
	private OnItemSelectedListener customListener;
	/**
	 * Keeps the most recently built dialog so onItemClick can dismiss the one the row was tapped
	 * in; each performClick replaces it.
	 */
	private Dialog dialog; 
	
	public DialogSpinner(Context context) {
		super(context);
	}
	
	private Dialog createDialog(){
		Dialog dialog = new Dialog(getContext());
		
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	// Color 0 is fully transparent, so only the layout's own background is drawn behind the
    	// list.
    	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    	dialog.setContentView(R.layout.general_dialog_list);
    	dialog.setCancelable(true);
		
		return dialog;
	}
	
	private void setListElementsInList(Dialog d){
		
		ListView lv = ((ListView) d.findViewById(R.id.general_list_dialog));
		
		lv.setAdapter(adapter);
		
	    lv.setOnItemClickListener(this);
	}
	
	@Override
	public boolean performClick(){
		dialog = createDialog();
		
		setDialogTitle(dialog);
		
		
		setListElementsInList(dialog);
		
		dialog.show();
		
		// Spinner's own performClick is never called, so its built-in dropdown does not open.
		return false;
	}
	
	public void setCustomListener(OnItemSelectedListener itemSelectedListener) {
		customListener = itemSelectedListener;
	}
	
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	// With a custom listener the spinner's selection is left as it was; the listener gets the
    	// row position and decides what to do.
    	if (customListener != null) {
    		dialog.dismiss();
    		customListener.onItemSelected(parent, view, position, id);
    	} else {
    		setSelection(position);
    		dialog.dismiss();	
    	}
    }

	public void setDialogTitle(int dialogTitle) {
		titleResId = dialogTitle;
	}
	
	@Override
    public void setAdapter(SpinnerAdapter adapter) {
        // Only a BaseAdapter is cached for the dialog list; any other adapter type still reaches
        // the Spinner but leaves the dialog with whatever adapter was cached before, or none.
        if (adapter instanceof BaseAdapter) {
            this.adapter = (BaseAdapter) adapter;
        }
        super.setAdapter(adapter);
    }
	
	public void setDialogTitle(String dialogTitle) {
		titleText = dialogTitle;
	}
	
	private void setDialogTitle(Dialog d){
		
		TextView tvTitle = (TextView) d.findViewById(R.id.general_dialog_list_title);
		
		// A resource id of 0 means none was set, so the plain string is used; setting a string
		// after an id changes nothing, because the id keeps priority.
		if (titleResId == 0)
			tvTitle.setText(titleText);
		else
			tvTitle.setText(titleResId);
	}
}
