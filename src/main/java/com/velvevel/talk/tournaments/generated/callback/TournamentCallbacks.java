package com.velvevel.talk.tournaments.generated.callback;

/**
 * Click listener of the tournament bindings: forwards a click to the binding together with the id
 * of the expression that registered it.
 */
public final class TournamentCallbacks implements android.view.View.OnClickListener {
    final OnClickHandler mListener;
    final int mSourceId;

    public TournamentCallbacks(OnClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener.onClick(mSourceId, callbackArg_0);
    }

    public interface OnClickHandler {
        void onClick(int sourceId, android.view.View callbackArg_0);
    }
}
