/*
 * Abstract data binding base that exposes one RecyclerView. bind attaches to an already inflated
 * fragment_tournaments_settings view through ViewDataBinding.bind and casts the result.
 */
package com.velvevel.talk.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.velvevel.talk.R;

public abstract class RecyclerListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public static RecyclerListBinding bind(View view) {
        // Uses the data binding default component, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerListBinding bind(View view, Object component) {
        return (RecyclerListBinding) ViewDataBinding.bind(component, view, R.layout.fragment_tournaments_settings);
    }
}
