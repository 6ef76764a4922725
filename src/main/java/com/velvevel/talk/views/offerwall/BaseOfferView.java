/*
 * Generic base for offer views that are bound to a model of type M, which notifies changes. The
 * model's list type extends OfferWallListBase. Each update notification is forwarded to
 * updateViews, which every subclass implements. setModel and setViewListener only store
 * references, so the subclass decides when the views first reflect the model.
 */
package com.velvevel.talk.views.offerwall;

import android.content.Context;
import android.util.AttributeSet;

import com.velvevel.talk.pojos.interfaces.UpdateListener;
import com.velvevel.talk.pojos.interfaces.UpdateNotifier;
import com.velvevel.talk.pojos.views.offerwall.OfferWallListBase;
import com.velvevel.talk.views.BaseView;

public abstract class BaseOfferView<M extends UpdateNotifier<? extends OfferWallListBase>, V extends BaseOfferView.ViewListener> extends BaseView implements UpdateListener<M> {

    protected M model;
    protected V viewListener;

    protected abstract void updateViews();

    /**
     * Empty marker type; subclasses bind V to their own callback interface that extends it.
     */
    public interface ViewListener {}

    public BaseOfferView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onUpdate() {
        // Runs updateViews directly on whichever thread delivers the notification; nothing here
        // posts to the main looper.
        updateViews();
    }

    public M getModel() {
        return model;
    }

    public V getViewListener() {
        return viewListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setModel(M model) {
        this.model = model;
    }

    public void setViewListener(V viewListener) {
        this.viewListener = viewListener;
    }
}
