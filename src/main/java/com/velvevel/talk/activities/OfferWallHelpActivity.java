/*
 * Shows a help screen of question and answer pairs in an expandable list, lets a long-press copy
 * an answer to the clipboard, and sends a tracking event when the screen is destroyed. onCreate
 * either finishes at once when shouldFinish returns true, or builds the list data through
 * loadHelpEntries and wraps it in the adapter. The expand listener then uses that same adapter to
 * count groups. At most one group stays open at a time.
 */
package com.velvevel.talk.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.views.adapters.SpannedExpandableAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OfferWallHelpActivity extends BaseActivity {

	ExpandableListView helpList;
	SpannedExpandableAdapter adapter;
	List<String> questions;
	/**
	 * Keyed by the question text, each value holding a single answer, so two questions with equal
	 * text would leave only the later answer.
	 */
	HashMap<String, List<Spanned>> answers;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// When shouldFinish is true, only super.onCreate runs before finish, and no layout, list
		// or listeners are set up.
		if (shouldFinish(getIntent())) {
			super.onCreate(savedInstanceState);
			finish();
			return;
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_offer_wall_help);
		helpList = (ExpandableListView)findViewById(R.id.lvExp);
		// Must run before the adapter is built, because it is what creates questions and answers;
		// otherwise the adapter would receive null lists.
		loadHelpEntries();
		adapter = new SpannedExpandableAdapter(this, questions, answers);
		
		Button back = (Button)findViewById(R.id.topbar_gen_backButton);
		back.setText(R.string.offer_wall_help_title);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		helpList.setAdapter(adapter);
		helpList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			
			@Override
			public void onGroupExpand(final int groupPosition) {
				int groupCount = adapter.getGroupCount();
				// Collapses every group except the one just opened, so at most one answer is
				// expanded at any time.
				for (int i=0; i<groupCount; i++) {
					if (i != groupPosition) {
						helpList.collapseGroup(i);
					}
				}
				
				// Scrolling waits 250 ms so it runs after the collapses above have had time to
				// change the list. It then places the opened group at the top with no offset.
				helpList.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						helpList.setSelectionFromTop(groupPosition, 0);
					}
				}, 250);
			}
		});
		//Listen for when the user performs a long-click
		helpList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			// Only long-presses on answer rows (id helpItemAnswer) are handled. Returning true
			// consumes the long-click, while false leaves question rows to other handling.
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
				//Check if the user clicked on one of the answers
				if (view.getId() == R.id.helpItemAnswer) {
					//Get the item that was clicked
					Spannable item = (Spannable)arg0.getItemAtPosition(arg2);
					
					//Copy contents to clipboard
					ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
					// The clip carries the answer both as plain text and as HTML from Html.toHtml,
					// labelled with the help title.
					clipboard.setPrimaryClip(ClipData.newHtmlText(getString(R.string.offer_wall_help_title), item.toString(), Html.toHtml(item)));
				
					//And show a Toast
					Toast.makeText(getApplicationContext(), R.string.text_copied_to_clipboard, Toast.LENGTH_SHORT).show();
					return true;
				}
				return false;
			}
		});
	}

	private void loadHelpEntries() {
		// Read once and substituted for the {DOMAIN_NAME} placeholder in answers 2, 4 and 7.
		String webAddress = AppContainer.getInstance().getDomainCheck().getDomain();
		
		questions = new ArrayList<String>();
		answers = new HashMap<String, List<Spanned>>();
		
		questions.add(getString(R.string.offer_wall_help_question_1));
		List<Spanned> Tanswers = new ArrayList<Spanned>();
		Tanswers.add(Html.fromHtml(getString(R.string.offer_wall_help_answer_1)));
		// Indices follow the order of the add calls, so questions.get(0) is the question added
		// just above. The same holds for each later block.
		answers.put(questions.get(0), Tanswers);
		
		questions.add(getString(R.string.offer_wall_help_question_2));
		Tanswers = new ArrayList<Spanned>();
		Tanswers.add(Html.fromHtml(getString(R.string.offer_wall_help_answer_2).replace("{DOMAIN_NAME}", webAddress)));
		answers.put(questions.get(1), Tanswers);
		
		questions.add(getString(R.string.offer_wall_help_question_3));
		Tanswers = new ArrayList<Spanned>();
		Tanswers.add(Html.fromHtml(getString(R.string.offer_wall_help_answer_3)));
		answers.put(questions.get(2), Tanswers);
		
		questions.add(getString(R.string.offer_wall_help_question_4));
		Tanswers = new ArrayList<Spanned>();
		Tanswers.add(Html.fromHtml(getString(R.string.offer_wall_help_answer_4).replace("{DOMAIN_NAME}", webAddress)));
		answers.put(questions.get(3), Tanswers);
		
		questions.add(getString(R.string.offer_wall_help_question_5));
		Tanswers = new ArrayList<Spanned>();
		Tanswers.add(Html.fromHtml(getString(R.string.offer_wall_help_answer_5)));
		answers.put(questions.get(4), Tanswers);
		
		questions.add(getString(R.string.offer_wall_help_question_6));
		Tanswers = new ArrayList<Spanned>();
		Tanswers.add(Html.fromHtml(getString(R.string.offer_wall_help_answer_6)));
		answers.put(questions.get(5), Tanswers);
		
		questions.add(getString(R.string.offer_wall_help_question_7));
		Tanswers = new ArrayList<Spanned>();
		Tanswers.add(Html.fromHtml(getString(R.string.offer_wall_help_answer_7).replace("{DOMAIN_NAME}", webAddress)));
		answers.put(questions.get(6), Tanswers);
		
	}
	
	@Override
	protected void onDestroy() {
		// Also runs after the early finish in onCreate, so the close event is sent even when no
		// list was shown.
		AppContainer.getInstance().getOfflineManager().trackEvent("A_IE_Help_Close", null);
		super.onDestroy();
	}
}
