/*
 * A URLSpan that opens its link as usual but shows a toast instead of failing when no activity can
 * open it or opening is refused, and that can restyle the link. replaceUrlSpans swaps every
 * URLSpan in a TextView's text for this type. onClick can call it again to reapply the spans after
 * resetting the text.
 */
package com.velvevel.talk.views.customwidgets;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

public class URLSpanNoActivity extends URLSpan {

    private Context context;
    private boolean refreshOnClick;
    private boolean noUnderline;
    private int linkColor;

    public URLSpanNoActivity(String url) {

        super(url);
    }
    public URLSpanNoActivity(Context context, String url, boolean refreshOnClick, boolean noUnderline, int linkColor)
    {
        this(url);
        this.context = context;
        this.refreshOnClick = refreshOnClick;
        this.noUnderline = noUnderline;
        this.linkColor = linkColor;
    }

    public static Spannable replaceUrlSpans(Context context, TextView textView, boolean refreshOnClick, boolean noUnderline, int linkColor)
    {
        // The TextView's text has to be a Spannable, or the cast throws.
        Spannable s = (Spannable) textView.getText();
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
        for (URLSpan span: spans) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            // Each span is replaced over the same range; spans of this type are URLSpans too, so a
            // later call replaces them again.
            s.removeSpan(span);
            s.setSpan(new URLSpanNoActivity(context, span.getURL(), refreshOnClick, noUnderline, linkColor), start, end, 0);
        }
        return s;
    }

    @Override
    public void onClick(View widget)
    {
        try
        {
            super.onClick(widget);
        }
        catch (ActivityNotFoundException | SecurityException ane)
        {
            // Spans built with only a URL have no context, so they fail without a toast.
            if (context != null)
                Toast.makeText(context, context.getResources().getString(2132019033), Toast.LENGTH_SHORT).show();
        }
        // Refreshing sets the text to itself and reapplies the spans with the same settings.
        if(refreshOnClick){
            if(widget instanceof TextView) {
                ((TextView) widget).setText(((TextView) widget).getText());
                replaceUrlSpans(context, (TextView) widget, refreshOnClick, noUnderline, linkColor);
            }
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // A linkColor of 0 keeps the color set by the default URL span drawing.
        if(linkColor != 0) {
            ds.setColor(linkColor);
        }
        if(noUnderline){
            ds.setUnderlineText(false);
        }
    }
}
