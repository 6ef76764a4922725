/*
 * VideoView whose measured size keeps the proportions of a video size that callers store through
 * the setters; the stored size is read only while measuring.
 */
package com.velvevel.talk.views.customwidgets;

import android.content.Context;
import android.view.View;
import android.widget.VideoView;

public class AspectRatioVideoView extends VideoView {
    private int videoHeight;
    private int videoWidth;

    public AspectRatioVideoView(Context context) {
        super(context);
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int width = View.getDefaultSize(this.videoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(this.videoHeight, heightMeasureSpec);
        // Until both video dimensions are positive, the size the measure specs allow is used
        // unchanged.
        if ((this.videoWidth > 0) && (this.videoHeight > 0))
        {
            int crossWidth = this.videoWidth * height;
            int currentVideoHeight = this.videoHeight;
            // Ratios are compared by cross-multiplying: a 1920x1080 video in a 1080x1920 box gives
            // 3,686,400 > 1,166,400, so the video is wider than the box and height drops to
            // 1080*1080/1920 = 607.
            if (crossWidth > width * currentVideoHeight)
            {
                height = width * currentVideoHeight / this.videoWidth;
                this.setMeasuredDimension(width, height);
            }
            else if (this.videoWidth * height < width * this.videoHeight)
            {
                // A relatively taller video keeps the height and narrows the width instead.
                width = height * this.videoWidth / this.videoHeight;
                setMeasuredDimension(width, height);
            }
            else
            {
                setMeasuredDimension(width, height);
            }
        }
        else
        {
            setMeasuredDimension(width, height);
        }
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

}
