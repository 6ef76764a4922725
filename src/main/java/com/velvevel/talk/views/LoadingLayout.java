/*
 * Loading layout that plays a sprite animation and can fade in a subtitle. After inflation it
 * preloads four animations, finds the subtitle, logo and sprite views, and sets the sprite surface
 * to draw on top with a translucent format. Callers start and stop the sprite with startSprite and
 * stopSprite, and show the subtitle by sending message 0 to the public handler.
 */
package com.velvevel.talk.views;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.views.customwidgets.WoowSpriteSurfaceView;

public class LoadingLayout extends RelativeLayout {

    private Context context;
    private boolean loading;

    private TextView subtitleView;

    private WoowSpriteSurfaceView spriteView;

    private Animation fadeInStage1, fadeInStage2;

    private Animation fadeInText, fadeOutText;

    private ImageView logoView;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.loading = false;
    }

    @Override
    protected void onFinishInflate(){
        super.onFinishInflate();

        fadeInStage1 = AnimationUtils.loadAnimation(context, R.anim.fade_in_stage1);
        fadeInStage2 = AnimationUtils.loadAnimation(context, R.anim.fade_in_stage2);

        fadeInText = AnimationUtils.loadAnimation(context, R.anim.fade_in_text);
        fadeOutText = AnimationUtils.loadAnimation(context, R.anim.fade_out_text);

        subtitleView = (TextView)findViewById(R.id.loading_subtitle_text);

        logoView = (ImageView)findViewById(R.id.logoImageView);

        subtitleView = (TextView)findViewById(R.id.loading_subtitle_text);

        spriteView = (WoowSpriteSurfaceView) findViewById(R.id.surface_view_sprite);

        spriteView.setParentLayout(this);

        // Drawing the surface on top with a translucent format lets its transparent pixels show
        // the views behind it.
        spriteView.setZOrderOnTop(true);
        spriteView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }



    /**
     * The no-argument Handler constructor binds the handler to the looper of the thread that
     * builds the layout, so animateSubtitle runs on that thread. Any message code other than 0 is
     * ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    animateSubtitle();
                    break;
            }
        }
    };

    /**
     * The subtitle fades in only when it is INVISIBLE, so messages that arrive while it is VISIBLE
     * or GONE do nothing.
     */
    private void animateSubtitle() {
        if(subtitleView.getVisibility()==View.INVISIBLE) {
            if(subtitleView.getVisibility()==View.INVISIBLE) {
                subtitleView.setVisibility(View.VISIBLE);
            }
            fadeOutText.setStartOffset(500);
            // Clearing first stops any running animation, so the fade-in starts again from its
            // beginning.
            subtitleView.clearAnimation();
            subtitleView.setAnimation(fadeInText);
            subtitleView.startAnimation(fadeInText);
        }
    }
    
    /**
     * Both sprite methods pass the call to the sprite view, which is found only in
     * onFinishInflate, so they must not be called before inflation finishes.
     */
    public void startSprite(){
        spriteView.startSprite();
    }

    public void stopSprite(){
        spriteView.stopSprite();
    }
}
