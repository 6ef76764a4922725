/*
 * Generic base for offer-wall drawer screens. Subclasses supply the model, layout and tap listener
 * through three factory methods, which onCreate calls once each and wires together.
 */
package com.velvevel.talk.activities.offerwall;

import android.os.Bundle;

import com.velvevel.talk.activities.WoowRootActivity;
import com.velvevel.talk.pojos.views.offerwall.OfferWallListBase;
import com.velvevel.talk.views.offerwall.BaseOfferView;

public abstract class OfferWallNavDrawerRootActivity<M extends OfferWallListBase, L extends BaseOfferView, V extends BaseOfferView.ViewListener> extends WoowRootActivity {

    protected M model;
    protected V viewListener;
    protected L layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When consumeIntent reports the intent handled, the screen finishes before any model or
        // layout exists, leaving all three fields null.
        if (consumeIntent(getIntent())) {
            finish();
            return;
        }

        model = createModel();
        layout = createLayout();
        viewListener = createViewListener();

        // The listener is attached before the layout is shown. Registering the layout as a model
        // listener lets model changes redraw it.
        layout.setViewListener(viewListener);
        setContentView(layout);

        layout.setModel(model);
        model.addListener(layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected abstract V createViewListener();

    protected abstract L createLayout();

    protected abstract M createModel();
}
