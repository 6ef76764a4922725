/*
 * Lets the user pick up to ten conversations and sends them the text, media or video that was
 * passed in through the fragment arguments. The view model supplies a paged list of conversations
 * to the adapter. A selection tracker enforces the selection rules, and its observer keeps the
 * title badge and the footer list of names up to date. Search text goes to the view model and arms
 * a one-shot observer that scrolls the list to the top. Tapping the title checks permissions and
 * then calls proceedWithSelection; for a video, the work continues in onActivityResult after
 * trimming. Each finishing path calls the FinishListener.
 */
package com.velvevel.talk.new_arch.view.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.ViewModelProviders;
import androidx.paging.PagedList;
import androidx.recyclerview.selection.Selection;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.StorageStrategy;
import androidx.recyclerview.widget.RecyclerView;

import com.velvevel.talk.R;
import com.velvevel.talk.databinding.ScreenLayoutBinding;
import com.velvevel.talk.managers.permissions.PermissionDialogManager;
import com.velvevel.talk.new_arch.business.entity.SearchableCategoryDPO;
import com.velvevel.talk.new_arch.business.entity.SearchableConversation;
import com.velvevel.talk.new_arch.business.util.ChatTitleFormatter;
import com.velvevel.talk.new_arch.business.util.DelayedSearchListener;
import com.velvevel.talk.new_arch.business.util.KeyboardUtils;
import com.velvevel.talk.new_arch.business.util.LinearLayoutManagerWrapper;
import com.velvevel.talk.new_arch.business.util.ListUiUtils;
import com.velvevel.talk.new_arch.business.util.StorageUtils;
import com.velvevel.talk.new_arch.business.viewmodel.ConversationSelectionViewModel;
import com.velvevel.talk.new_arch.legacy_code_calls.LegacyCodeUtils;
import com.velvevel.talk.new_arch.view.adapter.SelectableConversationAdapter;
import com.velvevel.talk.new_arch.view.adapter.selection.ConversationDetailsLookup;
import com.velvevel.talk.new_arch.view.adapter.selection.ConversationKeyProvider;
import com.velvevel.talk.new_arch.view.ui.activities.ChatActivity;
import com.velvevel.talk.new_arch.view.ui.activities.ShareViaActivity;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.TopBarLayout;
import com.velvevel.trimmer.ActivityVideoTrim;
import com.torlarex.storagelib.AppStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ConversationSelectionFragment extends BaseFragment
{

	/**
	 * Callback supplied by the host through setFinishListener. It is invoked after sharing, after
	 * a trim result and on the Up button, and those calls do not check for null, so it must be set
	 * before any of them can run.
	 */
	public interface FinishListener
	{
		void onFinished();
	}

	private TopBarLayout topBarLayout;
	private ConversationSelectionViewModel viewModel;
	private ScreenLayoutBinding binding;
	private SelectionTracker<SearchableConversation> selectionTracker;
	private SelectableConversationAdapter adapter;
	private List<Uri> sharedUris;
	private String sharedText;
	private String mimeType;
	/**
	 * Holds the names of selected conversations, newest first, joined into the footer text; an
	 * empty name is stored as the localized unknown-chat label. Entries are matched by name, so
	 * two selected conversations with the same name share one entry, and deselecting either one
	 * removes it.
	 */
	private List<String> selectedNames = new ArrayList<>();
	private FinishListener finishListener;

	/**
	 * True while adapterObserver is attached. The search callback checks it to avoid registering
	 * twice, and the observer clears it when it detaches itself.
	 */
	private boolean observerRegistered;

	// Scrolls the list back to the top on the first adapter change after a new search query
	private RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver()
	{
		// Every override below does the same thing: detach first, so that only the first change
		// after a query triggers the scroll, then jump to position 0 so the new results start from
		// the top.
		@Override
		public void onChanged()
		{
			super.onChanged();
			if (observerRegistered)
			{
				adapter.unregisterAdapterDataObserver(adapterObserver);
				observerRegistered = false;
			}
			binding.recyclerView.scrollToPosition(0);
		}

		@Override
		public void onItemRangeChanged(int positionStart, int itemCount)
		{
			super.onItemRangeChanged(positionStart, itemCount);
			if (observerRegistered)
			{
				adapter.unregisterAdapterDataObserver(adapterObserver);
				observerRegistered = false;
			}
			binding.recyclerView.scrollToPosition(0);
		}

		@Override
		public void onItemRangeInserted(int positionStart, int itemCount)
		{
			super.onItemRangeInserted(positionStart, itemCount);
			if (observerRegistered)
			{
				adapter.unregisterAdapterDataObserver(adapterObserver);
				observerRegistered = false;
			}
			binding.recyclerView.scrollToPosition(0);
		}

		@Override
		public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount)
		{
			super.onItemRangeMoved(fromPosition, toPosition, itemCount);
			if (observerRegistered)
			{
				adapter.unregisterAdapterDataObserver(adapterObserver);
				observerRegistered = false;
			}
			binding.recyclerView.scrollToPosition(0);
		}

		@Override
		public void onItemRangeRemoved(int positionStart, int itemCount)
		{
			super.onItemRangeRemoved(positionStart, itemCount);
			if (observerRegistered)
			{
				adapter.unregisterAdapterDataObserver(adapterObserver);
				observerRegistered = false;
			}
			binding.recyclerView.scrollToPosition(0);
		}

		@Override
		public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload)
		{
			super.onItemRangeChanged(positionStart, itemCount, payload);
			if (observerRegistered)
			{
				adapter.unregisterAdapterDataObserver(adapterObserver);
				observerRegistered = false;
			}
			binding.recyclerView.scrollToPosition(0);
		}
	};

	/**
	 * Must run after the adapter is set on binding.recyclerView, because the key provider and the
	 * details lookup read from them. onCreateView calls it before restoring saved state.
	 * Parcelable storage lets the selected SearchableConversation keys be written into the
	 * instance-state bundle.
	 */
	private void setupSelectionTracker()
	{

		selectionTracker = new SelectionTracker.Builder<>(
				"searchable-conversation-items-selection",
				binding.recyclerView,
				new ConversationKeyProvider(1, adapter),
				new ConversationDetailsLookup<SearchableConversation>(binding.recyclerView),
				StorageStrategy.createParcelableStorage(SearchableConversation.class)
		)
				.withSelectionPredicate(new SelectionTracker.SelectionPredicate<SearchableConversation>()
				{
					@Override
					public boolean canSelectMultiple()
					{
						return true;
					}

					@Override
					public boolean canSetStateAtPosition(int position, boolean nextState)
					{
						return position != Integer.MAX_VALUE;
					}

					@Override
					public boolean canSetStateForKey(SearchableConversation item, boolean nextState)
					{
						// The cap applies only to selecting; deselecting always passes this check.
						// With 9 selected, a tenth is allowed; with 10 selected, another tap shows
						// the limit toast and is refused. Category rows (SearchableCategoryDPO)
						// can never change state.
						if(nextState)
						{
							if (selectionTracker.getSelection().size() >= 10) {
								Toast.makeText(getActivity(), getString(R.string.max_share_limit), Toast.LENGTH_SHORT).show();
								return false;
							}
						}
						return !(item instanceof SearchableCategoryDPO);
					}
				})
				.build();
		adapter.setSelectionTracker(selectionTracker);

		selectionTracker.addObserver(new SelectionTracker.SelectionObserver<SearchableConversation>()
		{
			@Override
			public void onSelectionChanged()
			{
				super.onSelectionChanged();
				if(selectionTracker.hasSelection())
				{
					// The "10" in the badge is a literal that matches the cap in
					// canSetStateForKey, so both must change together. With 3 selected, the badge
					// is built from "3" and "10".
					binding.titleText.setText(String.format(getString(R.string.selected_badge), "" + selectionTracker.getSelection().size(), "10"));
					binding.footerLayout.setVisibility(View.VISIBLE);
				}
				else
				{
					binding.footerLayout.setVisibility(View.GONE);
				}
			}

			@Override
			public void onItemStateChanged(SearchableConversation item, boolean selected)
			{
				super.onItemStateChanged(item, selected);

				// An item with a null name leaves selectedNames and the footer text untouched.
				if(item.getName() != null)
				{
					if(selected)
					{
						if(!selectedNames.contains(item.getName()))
						{
							if(item.getName().equals(""))
							{
								selectedNames.add(0, getString(R.string.unknown_chat_name));
							}
							else
							{
								selectedNames.add(0, item.getName());
							}
						}
					}
					else
					{
						if(item.getName().equals(""))
						{
							selectedNames.remove(getString(R.string.unknown_chat_name));
						}
						else
						{
							selectedNames.remove(item.getName());
						}
					}

					// The leading U+200E left-to-right mark makes the joined names lay out left to
					// right, even when the first name starts with right-to-left text.
					binding.footerText.setText("\u200E" + ChatTitleFormatter.formatNames(selectedNames));
				}
			}
		});
	}

	/**
	 * A null list is ignored. A non-null list replaces the adapter's contents and hides
	 * contentLayout.
	 */
	private void submitPagedList(PagedList<SearchableConversation> items)
	{
		if (items != null)
		{
			adapter.submitList(items);
			binding.contentLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Copies the tracker's selection into an ArrayList so it can travel as a parcelable extra to
	 * the trim activity and come back in onActivityResult.
	 */
	private ArrayList<SearchableConversation> getSelectedConversations(SelectionTracker<SearchableConversation> selectionTracker)
	{
		ArrayList<SearchableConversation> conversations = new ArrayList<>();

		for (SearchableConversation item : selectionTracker.getSelection())
		{
			conversations.add(item);
		}

		return conversations;
	}

	private void setupSearchView(SearchView searchView)
	{
		// The platform SearchView child views are looked up by resource name at runtime; the plate
		// background is cleared only if that view is found.
		View plate = searchView.findViewById(searchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null));
		if (plate != null)
		{
			plate.setBackgroundColor(Color.TRANSPARENT);
		}

		EditText searchEditText = searchView.findViewById(searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null));
		searchEditText.setHint(getString(R.string.search));

		ListUiUtils.resetViewGroupStyle(searchView);

		// On each reported query change: update the view model, attach the scroll-to-top observer
		// unless it is already attached, and pass the query to the list view. onQueryTextSubmit
		// returns false, so the SearchView's default submit handling still runs.
		searchView.setOnQueryTextListener(new DelayedSearchListener()
		{
			@Override
			public void onSearchTextChanged(String newQuery)
			{
				viewModel.setSearchQuery(newQuery);
				if (!observerRegistered)
				{
					adapter.registerAdapterDataObserver(adapterObserver);
					observerRegistered = true;
				}
				binding.recyclerView.setQueryText(newQuery);
			}

			@Override
			public boolean onQueryTextSubmit(String query)
			{
				return false;
			}
		});
	}

	/**
	 * Shared text takes priority over media. If both sharedText and sharedUris are absent or
	 * empty, nothing is sent, but the chat-opening and finish steps at the end still run.
	 */
	private void proceedWithSelection(Selection<SearchableConversation> selection) {
		if (sharedText != null)
		{
			viewModel.shareText(sharedText, selection);
		}
		else if (sharedUris != null && sharedUris.size() > 0)
		{
			// Only the first URI is used for a video. It must resolve to a non-empty path of an
			// existing file, otherwise an invalid-data toast is shown and the fragment stays open.
			if (mimeType != null && mimeType.startsWith("video/"))
			{
				String path = LegacyCodeUtils.getFilePathFromContentUri(getActivity(), sharedUris.get(0));
				if (path != null && !path.isEmpty())
				{
					File file = new File(path);
					if (file.exists())
					{
						Intent intent = new Intent(getActivity(), ActivityVideoTrim.class);
						// Below Android Q the resolved file path is passed as the source; from Q
						// on, the content URI string is passed instead.
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
							intent.putExtra("src_video_path", path);
						} else {
							intent.putExtra("src_video_path", sharedUris.get(0).toString());
						}
						intent.putParcelableArrayListExtra("selected_contacts", getSelectedConversations(selectionTracker));
						intent.putExtra("dst_video_file_dir", StorageUtils.tempDirectory);
						intent.putExtra("dst_video_file_name", LegacyCodeUtils.buildVideoFileName(StorageUtils.tempDirectory, null));
						intent.putExtra("title_text", String.format(getString(R.string.trim_title_text), ""));
						// Request code 1001 is matched in onActivityResult. The return skips the
						// chat-opening and finish steps here, because onActivityResult repeats
						// them once trimming ends.
						startActivityForResult(intent, 1001);
						return;
					}
					else
					{
						Toast.makeText(getActivity(), getString(R.string.error_invalid_data), Toast.LENGTH_SHORT).show();
						return;
					}
				}
				else
				{
					Toast.makeText(getActivity(), getString(R.string.error_invalid_data), Toast.LENGTH_SHORT).show();
					return;
				}
			}
			else
			{
				// shareMedia returns how many files were too large. With one URI, any such file
				// gives too_large_file. With several URIs, exactly one gives too_large_file_some
				// and two or more give too_large_file_all; for example, 3 URIs with 2 too large
				// shows the "all" message.
				int numTooLarge = viewModel.shareMedia(getActivity(), sharedUris, selection);
				if (sharedUris.size() == 1 && numTooLarge > 0)
				{
					Toast.makeText(getActivity(), getString(R.string.too_large_file), Toast.LENGTH_LONG).show();
				}
				if (sharedUris.size() > 1 && numTooLarge > 0)
				{
					if (numTooLarge == 1)
					{
						Toast.makeText(getActivity(), getString(R.string.too_large_file_some), Toast.LENGTH_LONG).show();
					}
					else
					{
						Toast.makeText(getActivity(), getString(R.string.too_large_file_all), Toast.LENGTH_LONG).show();
					}
				}
			}
		}
		// When exactly one conversation was chosen, that chat is opened with CLEAR_TOP before
		// finishing; with two or more, the fragment only finishes.
		if (selectionTracker.getSelection().size() == 1 && getActivity() != null)
		{
			Intent i = new Intent(getActivity(), ChatActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.putExtra("ChatActivity.BUNDLE_CONVERSATION_ID", selectionTracker.getSelection().iterator().next().getKey());
			startActivity(i);
		}
		finishListener.onFinished();
	}

	public void setFinishListener(FinishListener finishListener)
	{
		this.finishListener = finishListener;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only a successful result for request 1001 is handled. A cancelled trim leaves the
		// fragment open with its selection intact.
		if (requestCode == 1001 && resultCode == Activity.RESULT_OK)
		{
			String pathToSend;
			// Sends the trimmed output if the trim activity reports is_trimmed; otherwise sends
			// the untrimmed source it was given.
			if (data.getBooleanExtra("is_trimmed", false))
			{
				pathToSend = data.getStringExtra("dst_video_path");
			}
			else
			{
				pathToSend = data.getStringExtra("src_video_path");
			}

			ArrayList<SearchableConversation> selectedConversations = new ArrayList<>();
			// The selection makes a round trip through the trim activity's intent. If it is
			// missing, the list stays empty: the video share still runs and the fragment finishes,
			// but no chat is opened.
			if (data.hasExtra("selected_contacts"))
			{
				selectedConversations = data.getParcelableArrayListExtra("selected_contacts");
			}

			viewModel.shareVideo(getActivity(), pathToSend, selectedConversations);
			if (selectedConversations.size() == 1 && getActivity() != null)
			{
				Intent i = new Intent(getActivity(), ChatActivity.class);
				i.putExtra("ChatActivity.BUNDLE_CONVERSATION_ID", selectedConversations.iterator().next().getKey());
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
			finishListener.onFinished();
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Assumes the fragment was created with an arguments bundle; each of the three
		// ShareViaActivity keys is optional.
		if (getArguments().containsKey(ShareViaActivity.EXTRA_SHARED_TEXT))
		{
			sharedText = getArguments().getString(ShareViaActivity.EXTRA_SHARED_TEXT);
		}
		if (getArguments().containsKey(ShareViaActivity.EXTRA_SHARED_MEDIA))
		{
			sharedUris = getArguments().getParcelableArrayList(ShareViaActivity.EXTRA_SHARED_MEDIA);
		}
		if (getArguments().containsKey(ShareViaActivity.EXTRA_SHARED_MEDIA_TYPE))
		{
			mimeType = getArguments().getString(ShareViaActivity.EXTRA_SHARED_MEDIA_TYPE);
		}
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// selectionTracker exists only after onCreateView, so saving state before the view was
		// created skips it.
		if (selectionTracker != null)
		{
			selectionTracker.onSaveInstanceState(outState);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, @NonNull MenuInflater inflater)
	{
		inflater.inflate(R.menu.menu_search, menu);
		// The search view is set up again each time the options menu is created.
		SearchView searchView = (SearchView)menu.findItem(R.id.menu_search_item).getActionView();
		setupSearchView(searchView);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		binding = ScreenLayoutBinding.inflate(inflater, container, false);
		((ShareViaActivity)getActivity()).setSupportActionBar(binding.includedBinding.toolbar);
		setHasOptionsMenu(true);
		ActionBar actionBar = ((ShareViaActivity)getActivity()).getSupportActionBar();
		if (actionBar != null)
		{
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setTitle(getString(R.string.share_via));
		}

		topBarLayout = binding.includedBinding.getRoot();

		// The view model is scoped to this fragment. The list observer is tied to the view
		// lifecycle, so it is removed when the view is destroyed.
		viewModel = ViewModelProviders.of(this).get(ConversationSelectionViewModel.class);
		viewModel.getConversations().observe(getViewLifecycleOwner(), (PagedList<SearchableConversation> items) -> submitPagedList(items));

		adapter = new SelectableConversationAdapter();
		binding.recyclerView.setAdapter(adapter);
		binding.recyclerView.setEmptyView(null);

		binding.recyclerView.setNestedScrollingEnabled(true);
		binding.recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));

		binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
		{
			@Override public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState)
			{
				super.onScrollStateChanged(recyclerView, newState);
				// Hides the soft keyboard when the user starts dragging the list, so it does not
				// cover the results.
				if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
				{
					KeyboardUtils.hideKeyboard(getActivity());
				}
			}
		});

		setupSelectionTracker();

		// Restoring must follow setupSelectionTracker, because the tracker is only built there.
		if (savedInstanceState != null)
		{
			selectionTracker.onRestoreInstanceState(savedInstanceState);
		}

		// The title text acts as the send button. Text needs no permission. Media first needs
		// media read access on Android 13 and later, or external read and write access on earlier
		// versions. Request code 8 links the dialog to onRequestPermissionsResult. If neither text
		// nor media was passed in, the tap does nothing.
		binding.titleText.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (sharedText != null)
				{
					proceedWithSelection(selectionTracker.getSelection());
				}
				else if (sharedUris != null)
				{
					PermissionDialogManager permissionDialogManager = LegacyCodeUtils.getAppManagers().getPermissionDialogManager();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
					{
						if (!permissionDialogManager.isPermissionGranted(getActivity(), Manifest.permission.READ_MEDIA_IMAGES) || !permissionDialogManager.isPermissionGranted(getActivity(), Manifest.permission.READ_MEDIA_VIDEO))
						{
							permissionDialogManager.showPermissionDialog(ConversationSelectionFragment.this, getActivity(), true, new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}, new Drawable[]{getResources().getDrawable(R.drawable.ic_empty_white)}, getString(R.string.camera_permission_rationale), getString(R.string.request_permission_proceed), 8);
						}
						else
						{
							proceedWithSelection(selectionTracker.getSelection());
						}
					}
					else
					{
						if (!permissionDialogManager.isPermissionGranted(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) || !permissionDialogManager.isPermissionGranted(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE))
						{
							permissionDialogManager.showPermissionDialog(ConversationSelectionFragment.this, getActivity(), true, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new Drawable[]{getResources().getDrawable(R.drawable.ic_empty_white)}, getString(R.string.camera_permission_rationale), getString(R.string.request_permission_proceed), 8);
						}
						else
						{
							proceedWithSelection(selectionTracker.getSelection());
						}
					}
				}
			}
		});

		return binding.getRoot();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				// The Up button finishes through the listener without sharing anything.
				finishListener.onFinished();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The results are saved and the view caches cleared for every request code, before any
		// filtering by code.
		LegacyCodeUtils.getAppManagers().getPermissionDialogManager().savePermissionResults(permissions, grantResults);
		UiUtils.clearViewCaches();

		if (requestCode == 8 && grantResults.length > 0)
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
			{
				// Index 0 is images and index 1 is video, matching the order of the array passed
				// to showPermissionDialog for Android 13 and later. Both must be granted before
				// sending.
				boolean imagesGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
				boolean videoGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
				AppStorage.getInstance().getFlagPrefsStore().setBoolean("read_media_images", imagesGranted);
				AppStorage.getInstance().getFlagPrefsStore().setBoolean("read_media_video", videoGranted);
				if (imagesGranted && videoGranted)
				{
					proceedWithSelection(selectionTracker.getSelection());
				}
			}
			else
			{
				// Before Android 13 only the first result, read external storage, is checked and
				// stored; the write result does not affect whether sending proceeds.
				boolean storageGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
				AppStorage.getInstance().getFlagPrefsStore().setBoolean("read_external_storage", storageGranted);
				if (storageGranted)
				{
					proceedWithSelection(selectionTracker.getSelection());
				}
			}
		}
	}
}
