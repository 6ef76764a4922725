/*
 * Shows one news article in a WebView under a top bar with its title and provider, plus buttons to
 * go back or share the link. newInstance stores url, title and provider in the arguments, onCreate
 * reads them back, and onCreateView loads the url and fills the bar. A progress bar follows page
 * loading and hides at 100 percent.
 */
package com.velvevel.talk.fragments;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvevel.talk.R;

public class FragmentRssReaderNewsDetail extends Fragment {

    private String url;
    private String title;
    private String provider;

    /**
     * The argument keys must match the ones onCreate reads, or the fields come back null.
     */
    public static FragmentRssReaderNewsDetail newInstance(String url, String title, String provider) {
        FragmentRssReaderNewsDetail f = new FragmentRssReaderNewsDetail();
        Bundle bArgs = new Bundle();
        bArgs.putString("url", url);
        bArgs.putString("title", title);
        bArgs.putString("provider", provider);
        f.setArguments(bArgs);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getArguments().getString("url");
        title = getArguments().getString("title");
        provider = getArguments().getString("provider");

    }

    RelativeLayout view;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = (RelativeLayout) inflater.inflate(R.layout.fragment_rss_reader_detail, container, false);

        WebView webView = (WebView) view.findViewById(R.id.detailWebView);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.loaderProgress);
        // SRC_IN keeps the progress drawable's shape and alpha but replaces its colour with the
        // app colour.
        progressBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.gen_app_color_normal), PorterDuff.Mode.SRC_IN);

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {
                // A hidden bar is shown again whenever a load reports less than 100, and hidden
                // once progress reaches 100. For example, 30 shows it at 30, and 100 fills it and
                // then hides it.
                if (progress < 100 && progressBar.getVisibility() == ProgressBar.GONE) {
                    progressBar.setVisibility(ProgressBar.VISIBLE);
                }
                progressBar.setProgress(progress);

                if (progress == 100) {
                    progressBar.setVisibility(ProgressBar.GONE);
                }
            }

        });
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);

        view.findViewById(R.id.topbar_clickable_layout_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        view.findViewById(R.id.shareImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shares the title as the subject and the url as plain text through a system
                // chooser.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
                sendIntent.putExtra(Intent.EXTRA_TEXT, url);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.personal_menu_select_share_method_dlg_title)));
            }
        });

        ((TextView)view.findViewById(R.id.topbar_title)).setText(title);

        // TextUtils.isEmpty covers both null and empty, so the subtitle shows only when a provider
        // name is present.
        if (TextUtils.isEmpty(provider))
            view.findViewById(R.id.topbar_subtitle).setVisibility(View.GONE);
        else
        {
            view.findViewById(R.id.topbar_subtitle).setVisibility(View.VISIBLE);
            ((TextView)view.findViewById(R.id.topbar_subtitle)).setText(provider);
        }

        return view;
    }

}
