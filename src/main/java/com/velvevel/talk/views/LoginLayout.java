/*
 * Login screen container. After inflation it restyles the toolbar's right-hand button into a plain
 * white text button showing the Google login label, and it keeps the scroll view for
 * scrollToUpperThird.
 */
package com.velvevel.talk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.velvevel.talk.R;

public class LoginLayout extends RelativeLayout {
    public interface LoginLayoutListener {
    }

    private Context context;

    private LoginLayoutListener viewListener;
    private ScrollView scrollView;

    public LoginLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void scrollToUpperThird() {
        // Scrolls to a third of the scroll view's own height; for example, a 900 px tall view
        // scrolls to y = 300. scrollView is assigned in onFinishInflate, so this needs inflation
        // to be finished.
        scrollView.scrollTo(0, scrollView.getHeight() / 3);
    }

    public LoginLayoutListener getViewListener() {
        return viewListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        scrollView = findViewById(R.id.login_scrollview);

        Button loginButtonGoogle = findViewById(R.id.toolbar_right_button);
        // Removes the compound drawables and the background so that only the white_100 text stays
        // visible.
        loginButtonGoogle.setCompoundDrawables(null, null, null, null);
        loginButtonGoogle.setBackgroundDrawable(null);
        loginButtonGoogle.setTextColor(this.getContext().getResources().getColor(R.color.white_100));
        loginButtonGoogle.setText(this.getContext().getString(R.string.login_button_google));
    }

    public void setViewListener(LoginLayoutListener viewListener) {
        this.viewListener = viewListener;
    }
}
