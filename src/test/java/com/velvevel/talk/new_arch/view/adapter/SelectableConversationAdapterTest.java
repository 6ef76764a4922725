package com.velvevel.talk.new_arch.view.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.paging.PagedList;
import androidx.paging.PositionalDataSource;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.StorageStrategy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvevel.talk.new_arch.business.entity.SearchableChatDPO;
import com.velvevel.talk.new_arch.business.entity.SearchableConversation;
import com.velvevel.talk.new_arch.view.adapter.selection.ConversationDetailsLookup;
import com.velvevel.talk.new_arch.view.adapter.selection.ConversationKeyProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Conversation picking: the tracker as the forward/share pickers build it (their 10-pick predicate aside). */
@RunWith(RobolectricTestRunner.class)
public class SelectableConversationAdapterTest {

    @Test
    public void tapTogglesRowsAndRowsShowTheirState() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        SelectableConversationAdapter adapter = new SelectableConversationAdapter();
        recyclerView.setAdapter(adapter);
        SelectionTracker<SearchableConversation> tracker = new SelectionTracker.Builder<>(
                "searchable-conversation-items-selection", recyclerView, new ConversationKeyProvider(1, adapter),
                new ConversationDetailsLookup<SearchableConversation>(recyclerView),
                StorageStrategy.createParcelableStorage(SearchableConversation.class)).build();
        adapter.setSelectionTracker(tracker);
        adapter.submitList(pagedList(chat("alice"), chat("bob"), chat("carol")));
        layout(recyclerView);

        tapRow(recyclerView, 0);
        tapRow(recyclerView, 2);
        assertEquals(2, tracker.getSelection().size());
        assertTrue(tracker.isSelected(chat("alice")));
        assertTrue(tracker.isSelected(chat("carol")));
        assertTrue(rowHolder(recyclerView, 2).binding.arrowImage.isActivated());

        tapRow(recyclerView, 0);
        assertFalse(tracker.isSelected(chat("alice")));
        assertFalse(rowHolder(recyclerView, 0).binding.arrowImage.isActivated());
        assertFalse(rowHolder(recyclerView, 1).binding.arrowImage.isActivated());
    }

    private static SearchableChatDPO chat(String key) {
        SearchableChatDPO chat = new SearchableChatDPO();
        chat.setKey(key);
        chat.setName(key);
        chat.setPrimaryValue("");
        chat.setSecondaryValue("chats");
        return chat;
    }

    private static PagedList<SearchableConversation> pagedList(SearchableConversation... items) {
        final List<SearchableConversation> data = new ArrayList<>();
        for (SearchableConversation item : items) {
            data.add(item);
        }
        PositionalDataSource<SearchableConversation> source = new PositionalDataSource<SearchableConversation>() {
            @Override
            public void loadInitial(@NonNull LoadInitialParams params, @NonNull LoadInitialCallback<SearchableConversation> callback) {
                callback.onResult(data, 0, data.size());
            }

            @Override
            public void loadRange(@NonNull LoadRangeParams params, @NonNull LoadRangeCallback<SearchableConversation> callback) {
                callback.onResult(data.subList(params.startPosition,
                        Math.min(data.size(), params.startPosition + params.loadSize)));
            }
        };
        return new PagedList.Builder<>(source, 10).setNotifyExecutor(Runnable::run).setFetchExecutor(Runnable::run).build();
    }

    private static SelectableConversationAdapter.ChatViewHolder rowHolder(RecyclerView recyclerView, int position) {
        return (SelectableConversationAdapter.ChatViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
    }

    private static void tapRow(RecyclerView recyclerView, int position) {
        View row = rowHolder(recyclerView, position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0);
        recyclerView.dispatchTouchEvent(down);
        recyclerView.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        ShadowLooper.idleMainLooper();
        layout(recyclerView);
    }

    private static void layout(RecyclerView recyclerView) {
        ShadowLooper.idleMainLooper();
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        recyclerView.layout(0, 0, 360, recyclerView.getMeasuredHeight());
    }
}
