/*
 * Binds the tournaments info dialog layout, which has no bound variables: a static id table places
 * the title, close button and three image, title and content groups in the bindings array, and the
 * constructor hands them to the base class. Binding passes only clear the dirty flags, so the
 * layout shows exactly what it declares.
 */
package com.velvevel.talk.tournaments.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvevel.talk.tournaments.R;

public class TournamentsInfoWindowBindingImpl extends TournamentsInfoDialogBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the casts in the private constructor; slot 0 is the root scroll
        // view.
        sViewsWithIds.put(R.id.tournamentsInfoWindowTitle, 1);
        sViewsWithIds.put(R.id.btnClose, 2);
        sViewsWithIds.put(R.id.image1, 3);
        sViewsWithIds.put(R.id.title1, 4);
        sViewsWithIds.put(R.id.content1, 5);
        sViewsWithIds.put(R.id.image2, 6);
        sViewsWithIds.put(R.id.title2, 7);
        sViewsWithIds.put(R.id.content2, 8);
        sViewsWithIds.put(R.id.image3, 9);
        sViewsWithIds.put(R.id.title3, 10);
        sViewsWithIds.put(R.id.content3, 11);
    }
    // views
    @NonNull
    private final ScrollView mRootScrollView;
    private long mDirtyFlags = -1L;

    public TournamentsInfoWindowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 12 covers the root plus the eleven id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private TournamentsInfoWindowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor's parameters, not the slot order, so
        // each cast picks its view by slot number.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (ImageView) bindings[3]
            , (ImageView) bindings[6]
            , (ImageView) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[1]
            );
        this.mRootScrollView = (ScrollView) bindings[0];
        this.mRootScrollView.setTag(null);
        setRootTag(root);
        // invalidate all to inflate
        markDirty();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void markDirty() {
        synchronized(this) {
            // The only bit in use; with no variables there is nothing else to track.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags only, which turns hasPendingBindings false after the first pass.
            mDirtyFlags = 0;
        }
    }
}
