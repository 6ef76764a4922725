/*
 * Adapter for a four-page tutorial that does not inflate its pages: instantiateItem takes the
 * ViewPager's existing child at the requested position, records it in tuts and configures it with
 * the matching initTut method. Pages 1 and 2 size and place highlight boxes from the on-screen
 * positions and sizes of views inside targetFrag, so that layout must already be measured and laid
 * out when those pages are instantiated, or the boxes get zero widths and heights. Pages 0 and 3
 * wire buttons that end the tutorial through MainActivity.dismissTutorial. The page-change
 * callbacks are empty.
 */
package com.velvevel.talk.views.tutorial;

import android.content.res.Configuration;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.utils.FontUtils;
import com.velvevel.talk.utils.ScreenUtils;
import com.velvevel.talk.utils.ViewUtils;
import com.velvevel.talk.views.PersonalFragLayout;

public class TutorialAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener{

	public static final String TAG = "TutorialAdapter";

	/**
	 * Serves both as getCount and as the size of tuts, so it must match the number of cases
	 * handled in instantiateItem.
	 */
	public static final int NO_OF_TABS = 4;
	/**
	 * Filled by instantiateItem, with each page's layout stored at the index equal to its
	 * position.
	 */
	private View[] tuts;

	/**
	 * Typed as MainActivity rather than a plain Context because pages 0 and 3 call dismissTutorial
	 * on it.
	 */
	private MainActivity context;

	private ViewPager pager;

	/** Needed to position tutorial 2 elements */
	private PersonalFragLayout targetFrag;

	/**
	 * Only stores references; all measuring of targetFrag happens later, when the pages are
	 * instantiated.
	 */
	public TutorialAdapter(MainActivity context, ViewPager pager, PersonalFragLayout targetFrag) {
		this.pager = pager;
		this.context = context;

		tuts = new View[NO_OF_TABS];
		this.targetFrag = targetFrag;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the page view itself as the
		// page key.
		return (view == (View) object);
	}

	@Override
	public int getCount() {
		return NO_OF_TABS;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		// Precondition: the pager already holds the page layouts as children, in page order, and
		// each is a RelativeLayout; a missing child gives null here and the init method then
		// throws NullPointerException, and another view type throws ClassCastException.
		RelativeLayout layout = (RelativeLayout) pager.getChildAt(position);

		// A position outside 0 to 3 matches no case, and the layout is returned without being
		// stored or configured.
		switch (position) {
		case 0:
			tuts[0] = layout;
			initTut0(layout);
			break;
		case 1:
			tuts[1] = layout;
			initTut1(layout);
			break;
		case 2:
			tuts[2] = layout;
			initTut2(layout);
			break;
		case 3:
			tuts[3] = layout;
			initTut3(layout);
			break;
		}

		return layout;
	}


	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}


	/**
	 * This and the next two callbacks have empty bodies, so scrolling or selecting a page runs no
	 * code in this class.
	 */
	@Override
	public void onPageScrolled(int i, float v, int i1) {

	}

	@Override
	public void onPageSelected(int i) {
		        
	}

	@Override
	public void onPageScrollStateChanged(int i) {
		
	}

	/**
	 * Tutorial 0
	 */
	private void initTut0(RelativeLayout layout) {

		// Setup onClick listeners
		TextView skipText = layout.findViewById(R.id.tutorial1_skip_text);
		// Lets the user leave the tutorial from the first page.
		skipText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				context.dismissTutorial();
			}
		});

		// Some title fonts differ from others, need to create SpannableString
		TextView centralText = layout.findViewById(R.id.tutorial1_central_text);
		centralText.setTypeface(FontUtils.getTypeface());

		String part1 = context.getString(R.string.tutorial1_central_text1);
		String part2 = context.getString(R.string.tutorial1_central_text2);
		String part3 = context.getString(R.string.tutorial1_central_text3);

		String together = part1 + "\n" + part2 + "\n" + part3;

		// The spans skip the two newline characters, which is where the +1 and +2 offsets come
		// from; with parts of length 5, 3 and 4 the text has 14 characters and the spans cover
		// [0,5), [6,9) and [10,14), with the middle part styled small and the outer two medium.
		SpannableString span = new SpannableString(together);
		span.setSpan(new TextAppearanceSpan(context, R.style.tutorial_medium_text), 0,
				part1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(new TextAppearanceSpan(context, R.style.tutorial_small_text), part1.length() + 1,
				part1.length() + part2.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(new TextAppearanceSpan(context, R.style.tutorial_medium_text), part1.length() + part2.length() + 2,
				part1.length() + part2.length() + part3.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		centralText.setText(span, TextView.BufferType.SPANNABLE);
	}

	/**
	 * Tutorial 1
	 */
	private void initTut1(RelativeLayout layout) {

		((TextView) layout.findViewById(R.id.text_network_title))
				.setText(context.getString(R.string.gen_network).toUpperCase());
		((TextView) layout.findViewById(R.id.text_send_invites_top_title))
				.setText(context.getString(R.string.gen_send_invites).toUpperCase());


		LinearLayout tut2NetworkLayout = layout.findViewById(R.id.ll_network_tut);
		LinearLayout tut2SendInvitesTopLayout = layout.findViewById(R.id.ll_send_invites_top_tut);
		LinearLayout tut2SendInvitesMiddleLayout = layout.findViewById(R.id.ll_send_invites_middle_tut);

		LinearLayout ll_network = (LinearLayout) targetFrag.findViewById(R.id.ll_network);
		int[] pos = new int[2];
		// getLocationOnScreen fills pos with the x and y of the view's top-left corner in screen
		// pixels.
		ll_network.getLocationOnScreen(pos);

		RelativeLayout.LayoutParams lpNetwork = new RelativeLayout.LayoutParams(ll_network.getWidth(), ll_network.getHeight());
		// The status bar height is subtracted so the top margin is measured from below the status
		// bar; a view at screen y 300 with a 72 px status bar gets a top margin of 228.
		lpNetwork.setMargins(pos[0], pos[1] - ViewUtils.getStatusBarHeight(context), 0, 0);

		tut2NetworkLayout.setLayoutParams(lpNetwork);

		// tutorial arrow image & text for network tutorial
		ImageView tut2Arrow = layout.findViewById(R.id.tutorial2_arrow1_image);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(tut2Arrow.getLayoutParams());
		layoutParams.addRule(RelativeLayout.ALIGN_LEFT, tut2NetworkLayout.getId());
		layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, tut2NetworkLayout.getId());
		// With ALIGN_BOTTOM against a box exactly as tall as ll_network, a bottom margin of that
		// same height puts the arrow's bottom at the box's top edge, 30dp in from its left edge.
		layoutParams.setMargins(ViewUtils.dpToPx(context, 30), 0, 0, ll_network.getHeight());
		tut2Arrow.setLayoutParams(layoutParams);

		TextView tut2ArrowText = layout.findViewById(R.id.tutorial2_text1);
		layoutParams = new RelativeLayout.LayoutParams(tut2ArrowText.getLayoutParams());
		layoutParams.addRule(RelativeLayout.RIGHT_OF, tut2Arrow.getId());
		layoutParams.addRule(RelativeLayout.ALIGN_TOP, tut2Arrow.getId());
		// The negative top margin lifts the text 20dp above the top of the arrow it sits beside.
		layoutParams.setMargins(0, ViewUtils.dpToPx(context, -20), 0, 0);
		tut2ArrowText.setLayoutParams(layoutParams);

		LinearLayout ll_send_invites_top = (LinearLayout) targetFrag.findViewById(R.id.ll_send_invites_top);
		pos = new int[2];
		ll_send_invites_top.getLocationOnScreen(pos);

		RelativeLayout.LayoutParams lpSendInvitesTop = new RelativeLayout.LayoutParams(ll_send_invites_top.getWidth(), ll_send_invites_top.getHeight());
		lpSendInvitesTop.addRule(RelativeLayout.ALIGN_BOTTOM, tut2NetworkLayout.getId());
		lpSendInvitesTop.addRule(RelativeLayout.RIGHT_OF, tut2NetworkLayout.getId());
		// Because this box sits RIGHT_OF the network box, its left margin is the on-screen gap
		// between the two views; a network view at x 40 and 200 wide, with the invites view at x
		// 300, gives 300 - 40 - 200 = 60.
		lpSendInvitesTop.setMargins(pos[0] - lpNetwork.leftMargin - ll_network.getWidth(), 0, 0, 0);

		tut2SendInvitesTopLayout.setLayoutParams(lpSendInvitesTop);


		// tutorial arrow image & text for send invites top tutorial
		tut2Arrow = (ImageView) layout.findViewById(R.id.tutorial2_arrow2_image);
		layoutParams = new RelativeLayout.LayoutParams(tut2Arrow.getLayoutParams());
		layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, tut2SendInvitesTopLayout.getId());
		layoutParams.addRule(RelativeLayout.BELOW, tut2SendInvitesTopLayout.getId());
		tut2Arrow.setLayoutParams(layoutParams);

		tut2ArrowText = (TextView) layout.findViewById(R.id.tutorial2_text2);
		layoutParams = new RelativeLayout.LayoutParams(tut2ArrowText.getLayoutParams());
		layoutParams.addRule(RelativeLayout.BELOW, tut2Arrow.getId());
		layoutParams.addRule(RelativeLayout.ALIGN_LEFT, tut2Arrow.getId());
		layoutParams.setMargins(ViewUtils.dpToPx(context, -20), 0, 0, 0);
		tut2ArrowText.setLayoutParams(layoutParams);

		ImageView iv_sendInvites_middle_icon = (ImageView) targetFrag.findViewById(R.id.ll_send_invites_bottom_icon);
		pos = new int[2];
		iv_sendInvites_middle_icon.getLocationOnScreen(pos);

		RelativeLayout.LayoutParams lpSendInvitesMiddle =
				new RelativeLayout.LayoutParams(ViewUtils.dpToPx(context, 60), ViewUtils.dpToPx(context, 60));
		// Centres a 60dp square on the icon by shifting it back by half the size difference; at
		// density 3 the square is 180 px, so a 96 px icon at x 500 gives 500 - (180 - 96) / 2 =
		// 458, and integer division drops any odd pixel.
		lpSendInvitesMiddle.setMargins(pos[0] - ((ViewUtils.dpToPx(context, 60) - iv_sendInvites_middle_icon.getWidth()) / 2),
				pos[1] - ViewUtils.getStatusBarHeight(context) - ((ViewUtils.dpToPx(context, 60) - iv_sendInvites_middle_icon.getHeight()) / 2), 0, 0);

		tut2SendInvitesMiddleLayout.setLayoutParams(lpSendInvitesMiddle);


		// tutorial arrow image & text for send invites middle tutorial
		tut2Arrow = layout.findViewById(R.id.tutorial2_arrow3_image);
		layoutParams = new RelativeLayout.LayoutParams(tut2Arrow.getLayoutParams());
		layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, tut2SendInvitesMiddleLayout.getId());
		layoutParams.addRule(RelativeLayout.RIGHT_OF, tut2SendInvitesMiddleLayout.getId());
		// Raises the arrow 20dp above the bottom edge of the middle box it sits beside.
		layoutParams.setMargins(0, 0, 0, ViewUtils.dpToPx(context, 20));
		tut2Arrow.setLayoutParams(layoutParams);

		tut2ArrowText = layout.findViewById(R.id.tutorial2_text3);
		layoutParams = new RelativeLayout.LayoutParams(tut2ArrowText.getLayoutParams());
		layoutParams.addRule(RelativeLayout.RIGHT_OF, tut2Arrow.getId());
		layoutParams.addRule(RelativeLayout.ABOVE, tut2Arrow.getId());
		layoutParams.setMargins(ViewUtils.dpToPx(context, -10), 0, 0, 0);
		tut2ArrowText.setLayoutParams(layoutParams);
	}

	/**
	 * Tutorial 2
	 */
	private void initTut2(RelativeLayout layout) {
        TextView advertiseTextTitle = layout.findViewById(R.id.tutorial3_text3);

        // Masking screenLayout keeps only the size bucket (small, normal, large or xlarge).
        int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

        if (screenSize == Configuration.SCREENLAYOUT_SIZE_SMALL || screenSize == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            advertiseTextTitle.setVisibility(View.GONE);
        }

        // This check runs after the size-bucket check, so when the value from
        // ScreenUtils.getScreenSize exceeds 640 the title is shown even on small or normal
        // screens.
        if(ScreenUtils.getScreenSize(context).y > 640) {
            advertiseTextTitle.setVisibility(View.VISIBLE);
        }

		((TextView) layout.findViewById(R.id.text_earnings_title))
				.setText(context.getString(R.string.gen_earnings).toUpperCase());

		LinearLayout llEarningsTut = layout.findViewById(R.id.ll_earnings_tut);
		LinearLayout llAdvertiseTut = layout.findViewById(R.id.ll_advertise_me_middle_tut);

		LinearLayout ll_earnings = (LinearLayout) targetFrag.findViewById(R.id.ll_earnings);
		int[] pos = new int[2];
		ll_earnings.getLocationOnScreen(pos);

		RelativeLayout.LayoutParams lpEarnings = new RelativeLayout.LayoutParams(ll_earnings.getWidth(), ll_earnings.getHeight());
		// Same status bar correction as on page 1, so the box lines up over ll_earnings.
		lpEarnings.setMargins(pos[0], pos[1] - ViewUtils.getStatusBarHeight(context), 0, 0);

		llEarningsTut.setLayoutParams(lpEarnings);

		ImageView ll_advertiseMeCenter = (ImageView) targetFrag.findViewById(R.id.ll_advertise_me_icon);
		pos = new int[2];
		ll_advertiseMeCenter.getLocationOnScreen(pos);

		RelativeLayout.LayoutParams lpAdvertiseMeMiddle = new RelativeLayout.LayoutParams(
				ViewUtils.dpToPx(context, 60), ViewUtils.dpToPx(context, 60));
		// Same centring of a 60dp square on the icon as the send-invites middle box on page 1.
		lpAdvertiseMeMiddle.setMargins(pos[0] - ((ViewUtils.dpToPx(context, 60) - ll_advertiseMeCenter.getWidth()) / 2),
				pos[1] - ViewUtils.getStatusBarHeight(context) - ((ViewUtils.dpToPx(context, 60) - ll_advertiseMeCenter.getHeight()) / 2), 0, 0);
		llAdvertiseTut.setLayoutParams(lpAdvertiseMeMiddle);

		ImageView ivArrow = layout.findViewById(R.id.tutorial3_arrow3_image);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ivArrow.getLayoutParams());
		layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, llAdvertiseTut.getId());
		layoutParams.addRule(RelativeLayout.ALIGN_LEFT, llAdvertiseTut.getId());
		// The 60dp bottom margin equals the height of the box it is aligned to, so the arrow's
		// bottom meets the box's top edge, 30dp in from its left edge.
		layoutParams.setMargins(ViewUtils.dpToPx(context, 30), 0, 0, ViewUtils.dpToPx(context, 60));
		ivArrow.setLayoutParams(layoutParams);
	}

	/**
	 * Tutorial 3
	 */
	private void initTut3(RelativeLayout layout) {

		LinearLayout btnI = layout.findViewById(R.id.ll_btn_earn);
		btnI.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		LinearLayout btnIDont = layout.findViewById(R.id.ll_btn_not_earn);
		// Ends the tutorial, the same way as the skip text on page 0.
		btnIDont.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.dismissTutorial();
			}
		});

	}

}
