/*
 * A RelativeLayout with two buttons, sign-in and create-account. Once inflated, it looks them up
 * and forwards each click to the AccountViewListener.
 */
package com.velvevel.talk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.tapr.R;

public class HaveAccountLayout extends RelativeLayout {

	/**
	 * Callbacks for the layout's buttons
	 */
	public interface AccountViewListener {
		void onSignInClicked();
		void onCreateAccountClicked();
	}

	private AccountViewListener viewListener;

	/**
	 * Views to manage on the Layout
	 */

	private Button signInButton;
	private Button createAccountButton;

	/**
	 * Constructor
	 *
	 * @param context
	 *            The context
	 * @param attrs
	 *            The attribute set for our layout
	 */
	public HaveAccountLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// The ids must point to Button views in the inflated layout; any other type makes these
		// casts throw.
		signInButton = (Button) findViewById(R.id.va_signin_button);
		createAccountButton = (Button) findViewById(R.id.va_createaccount_button);

		// Listeners are attached in onFinishInflate because the child views only exist after
		// inflation.
		signInButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// viewListener is used without a null check in both handlers, so setViewListener
				// must run before either button is pressed.
				viewListener.onSignInClicked();
			}
		});

		createAccountButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				viewListener.onCreateAccountClicked();
			}
		});

	}

	public void setViewListener(AccountViewListener viewListener) {
		this.viewListener = viewListener;
	}
}
