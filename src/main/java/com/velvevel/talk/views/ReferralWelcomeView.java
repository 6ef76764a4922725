/*
 * Welcome screen for a referral, showing an avatar for the given user and a continue button that
 * reports to the listener. setupAvatar configures an avatar metadata loader with the shared bitmap
 * manager and metadata cache, marks whether the user is the signed-in one, and starts it on the
 * main thread. On the first loaded image the loader is detached and stopped, and the avatar view
 * gets a text avatar built from the username.
 */
package com.velvevel.talk.views;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.velvevel.talk.R;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.views.customwidgets.AvatarImageView;
import com.torlarex.avatarslib.AvatarBitmapsManager;
import com.torlarex.avatarslib.dataaccess.avatarimagemetadataloader.AvatarImageListener;
import com.torlarex.avatarslib.dataaccess.avatarimagemetadataloader.AvatarImageMetadataCache;
import com.torlarex.avatarslib.dataaccess.avatarimagemetadataloader.AvatarImageMetadataLoader;
import com.torlarex.avatarslib.domain.model.AvatarKey;
import com.torlarex.avatarslib.widgets.avatarimageload.TextAvatar;

public class ReferralWelcomeView extends BaseLayout {

    AvatarImageView avatarView;
    Button continueButton;

    private ReferralWelcomeListener viewListener;

    public interface ReferralWelcomeListener {

        void onContinueClicked();

    }

    public ReferralWelcomeView(Context context, AttributeSet attrs) {
        super( context, attrs );
    }

    public ReferralWelcomeListener getViewListener() {
        return viewListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        continueButton = (Button)findViewById( R.id.continue_button );
        continueButton.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick( View v ) {
                // No null check here, so setViewListener must be called before the button can be
                // tapped.
                viewListener.onContinueClicked();
            }
        } );

        avatarView = (AvatarImageView)findViewById(R.id.avatar);
    }

    public void setViewListener( ReferralWelcomeListener listener ) {
        viewListener = listener;
    }

    public void setupAvatar( String user )
    {
        loadAvatar( user );

    }

    /**
     * username must be non-null, since equals is called on it directly and only TalkException is
     * caught.
     */
    private void loadAvatar(String username)
    {
        AvatarImageMetadataLoader loader = new AvatarImageMetadataLoader();
        loader.setBitmapsManager( AvatarBitmapsManager.getInstance() );
        loader.setMetadataCache( AvatarImageMetadataCache.getInstance() );
        loader.setUsername( username );
        boolean isMe = false;
        try
        {
            // The comparison uses the current user's name with domain; if reading the session
            // throws TalkException, the user is treated as someone else.
            isMe = username.equals( AppContainer.getInstance().getUserSession().getCurrentUser().getUsernameWithDomain() );
        } catch( TalkException e )
        {
            e.printStackTrace();
        }
        loader.setCurrentUser( isMe );

        loader.setListener( new AvatarImageListener()
        {
            @Override
            public void onImageLoaded( AvatarKey avatarKey )
            {
                // Detaching and stopping on the first image makes this callback act once per
                // setup.
                loader.removeListener( this );
                loader.stop();

                TextAvatar textAvatarModel = new TextAvatar.TextAvatarBuilder()
                        .setText(username)
                        .build();

                avatarView.applyAvatarModel(textAvatarModel);
            }

            @Override
            public void onImageUpdated( AvatarKey avatarKey )
            {

            }

            @Override
            public void onImageRemoved( AvatarKey avatarKey )
            {

            }

            @Override
            public void onCountChanged( int i )
            {

            }

            @Override
            public void onUriChanged( Uri uri )
            {

            }

            @Override
            public void onUnreadCountChanged( int i )
            {

            }
        } );

        Handler mainThreadHandler = new Handler( Looper.getMainLooper() );
        // reload is posted to the main looper, so the load starts on the main thread even when
        // setupAvatar is called from elsewhere.
        mainThreadHandler.post( loader::reload );
    }


}
