/*
 * Places a call's local camera preview and remote video views into the frames of a CallLayout and
 * sizes them from video frame dimensions. The views come from the call instance (local) and a
 * session (remote) through their Start renderer methods and are held in localView and remoteView,
 * where null means no renderer is held. The show methods start a renderer only while its field is
 * null, then attach the view to its frame, make the frame visible and size it. The frame-size
 * callbacks can be called again later to resize. The remove methods stop renderers, empty and hide
 * frames and clear the fields, while releaseLocalRenderer leaves the layout as it is.
 * updateRenderers picks which views to show from the session's and instance's mute flags.
 */
package com.velvevel.talk.pojos.webservice;

import android.app.Activity;
import android.graphics.Point;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velvevel.talk.activities.CallActivity;
import com.velvevel.talk.api.ICallInstance;
import com.velvevel.talk.api.ICallSession;
import com.velvevel.talk.api.IMediaEngine;
import com.velvevel.talk.api.datatypes.CALL_SESSION_STATE;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.views.CallLayout;

public class CallVideoRenderer {
    /**
     * Supplies the local and remote frame layouts and the placeholder action; it must be non-null
     * before any show or remove call, and setLayout replaces it for later calls.
     */
    private CallLayout layout;
    private IMediaEngine mediaEngine;
    /**
     * Preview view returned by the call instance; showLocalRenderer starts a new renderer only
     * while this is null.
     */
    private SurfaceView localView;
    /**
     * A single field shared by all sessions, so at most one remote view is held; null means none,
     * and only then does showRemoteRenderer start one.
     */
    private SurfaceView remoteView;



    public CallVideoRenderer(CallLayout newLayout, IMediaEngine engine)
    {
        layout = newLayout;
        mediaEngine = engine;
    }

    /**
     * Pins the preview to the top-right corner at 100 by 160, then resizes it from the last local
     * frame size, keeping the gravity. The cast requires the local frame layout to be a
     * FrameLayout.
     */
    private void positionLocalPreview(Activity activity, ICallInstance instance) {
        FrameLayout.LayoutParams layoutParms = (FrameLayout.LayoutParams) localView.getLayoutParams();
        layoutParms.gravity = Gravity.RIGHT | Gravity.TOP;
        layoutParms.width = 100;
        layoutParms.height = 160;
        localView.setLayoutParams(layoutParms);
        // Puts this surface in the media overlay layer so it draws over the remote SurfaceView.
        localView.setZOrderMediaOverlay(true);
        localView.setVisibility(View.VISIBLE);

        int w = instance.GetLastLocalFrameWidth();
        int h = instance.GetLastLocalFrameHeight();

        onLocalFrameSize(activity, w, h);
    }

    /**
     * Makes the remote view fill its frame, then lets onRemoteFrameSize replace that size with one
     * fitted to the session's last remote frame.
     */
    private void fillRemoteView(Activity activity, ICallInstance instance, ICallSession session){
        // Fill remote view
        FrameLayout.LayoutParams layoutParms = (FrameLayout.LayoutParams) remoteView.getLayoutParams();
        layoutParms.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParms.height = ViewGroup.LayoutParams.MATCH_PARENT;
        remoteView.setLayoutParams(layoutParms);
        remoteView.setVisibility(View.VISIBLE);

        onRemoteFrameSize(activity, session.GetLastRemoteFrameWidth(), session.GetLastRemoteFrameHeight());
    }


    /**
     * Sizes the preview to a quarter of the display width, capped at 320 pixels, keeping the
     * frame's aspect ratio. It does nothing while no local view is held. Example: a 1440-wide
     * display gives 360, capped to 320, and a 480 by 640 frame then gives a height of 320 / 0.75 =
     * 480.
     */
    public void onLocalFrameSize(Activity activity, int videoFrameWidth, int videoFrameHeight) {
        if (localView != null) {
            int frameWidth;
            int frameHeight;

            AppLogger.verbose("VideoCallRenderer", "________OnLocalFrameSize: w=>" + videoFrameWidth + " h=>" + videoFrameHeight);

            // A zero dimension means no frame has arrived yet, so a 100 by 160 shape (160 by 100
            // in landscape) supplies the ratio; in portrait a 320-wide preview then becomes 512
            // tall.
            if (videoFrameWidth == 0 || videoFrameHeight == 0) {
                if (!DeviceUtils.isLandscape(activity)) {
                    frameHeight = 160;
                    frameWidth = 100;
                }
                else
                {
                    frameHeight = 100;
                    frameWidth = 160;
                }
            } else {
                frameWidth = videoFrameWidth;
                frameHeight = videoFrameHeight;
            }


            Point displaySize = DeviceUtils.getDisplaySize(activity);
            float displayWidth = displaySize.x;
            float ratio = displayWidth / 4f; // 1/4 of the screen

            if (ratio > 320f)
            {
                ratio = 320f;
            }

            int newW = Math.round(ratio);

            float wRatio = (float)frameWidth / (float) frameHeight;
            int newH = Math.round(newW / wRatio);

            // Position local preview
            FrameLayout.LayoutParams layoutParms = (FrameLayout.LayoutParams) localView.getLayoutParams();
            // Null until the view has been given layout params, in which case the size is left
            // unchanged.
            if (layoutParms != null) {
                layoutParms.width = newW;
                layoutParms.height = newH;
                localView.setLayoutParams(layoutParms);
            }
        }
    }






    /**
     * Fits the remote view to the display along one axis, derives the other axis from the frame's
     * aspect ratio and centres it. While no remote view is held, it only logs.
     */
    public void onRemoteFrameSize(Activity activity, int videoFrameWidth, int videoFrameHeight) {
        if (remoteView != null) {
            int w, h;

            AppLogger.verbose("VideoCallRenderer", "________OnRemoteFrameSize: w=>" + videoFrameWidth + " h=>" + videoFrameHeight);

            Point displaySize = DeviceUtils.getDisplaySize(activity);
            int displayWidth = displaySize.x;
            int displayHeight = displaySize.y;

            float ratio;
            boolean landscape = DeviceUtils.isLandscape(activity);



            // Before the first frame a 320 by 200 shape is used: ratio 1.6, which takes the wide
            // branch below.
            if (videoFrameWidth == 0 || videoFrameHeight == 0)
            {
                // No frame size value yet, lets define default values
                w = 320;
                h = 200;
            }
            else
            {
                w = videoFrameWidth;
                h = videoFrameHeight;
            }
            ratio = (float) w / (float) h;


            float currentWidth = displayWidth;
            float currentHeight = displayHeight;

            // The branch follows the frame's shape, not the device orientation read above. A
            // wider-than-tall frame spans the display width; any other frame spans the display
            // height.
            landscape = (w > h); // if width is wider than height assume this is landscape

            // Position remote preview
            FrameLayout.LayoutParams layoutParms = (FrameLayout.LayoutParams) remoteView.getLayoutParams();
            // On a 1080 by 1920 display, ratio 1.6 gives 1080 by 675. A 480 by 640 frame (ratio
            // 0.75) gives 1440 by 1920, which is wider than the display and centred.
            if (layoutParms != null) {
                // Adjust width & height depending on orientation
                if (landscape)
                {
                    layoutParms.width = displayWidth;
                    layoutParms.height = (int) (currentWidth / ratio);
                }
                else
                {
                    layoutParms.width = (int) (currentHeight * ratio);
                    layoutParms.height = displayHeight;
                }

                layoutParms.gravity = Gravity.CENTER;
                remoteView.setLayoutParams(layoutParms);
            }
        }
        else
        {
            AppLogger.verbose("VideoCallRenderer", "OnRemoteFrameSize, remoteRenderer = null");
        }
    }

    /**
     * When disabled, it stops this session's remote renderer, empties and hides the remote frame,
     * shows the placeholder and clears the field so the next show starts a new renderer.
     */
    public void updateRemoteRenderer(Activity activity, ICallInstance instance, boolean disabled, ICallSession session)
    {
        if (disabled)
        {
            session.StopRemoteRenderer();
            layout.getRemoteFrameLayout().removeAllViews();
            layout.getRemoteFrameLayout().setVisibility(View.GONE);
            layout.onPlaceholderAction();

            remoteView = null;
        }
        else
        {
            showRemoteRenderer(session, activity, instance);
        }
    }

    /**
     * Acts only while a local view is held, so a repeated call does nothing; in that case the
     * instance must be non-null.
     */
    public void removeLocalRenderer(ICallInstance instance)
    {
        if(localView != null)
        {
            instance.StopLocalRenderer();
            layout.getLocalFrameLayout().removeAllViews();
            layout.getLocalFrameLayout().setVisibility(View.GONE);

            localView = null;
        }
    }

    /**
     * Stops the renderer and drops the view but leaves the layout untouched, so the view stays in
     * its frame. An ended call's null instance has no renderer left to stop.
     */
    public void releaseLocalRenderer(ICallInstance instance)
    {
        if (localView != null)
        {
            if (instance != null)
                instance.StopLocalRenderer();
            localView = null;
        }
    }

    /**
     * Sessions with muted video are skipped, and so is an ended call's null instance (CallManager
     * clears it; its renderers went with it). The layout is cleared only if a remote view is held.
     */
    public void removeAllRemoteRenderers(ICallInstance instance)
    {
        //Remove all remote renderers but not those shut off
        if (instance != null)
        {
            for (ICallSession s : instance.GetSessions().values())
            {
                if (!s.IsVideoMuted())
                {
                    s.StopRemoteRenderer();
                }
            }
        }

        if (remoteView != null)
        {
            layout.getRemoteFrameLayout().removeAllViews();
            layout.getRemoteFrameLayout().setVisibility(View.GONE);
            layout.onPlaceholderAction();

            // Clearing the field makes the next showRemoteRenderer start a new renderer.
            remoteView = null;
        }
    }

    public void setLayout(CallLayout layout){
        this.layout = layout;
    }


    /**
     * Reuses the held view or asks the instance for one; if the instance returns null, nothing is
     * shown.
     */
    public void showLocalRenderer(Activity activity, ICallInstance instance)
    {
        AppLogger.debug("VideoCallRenderer", "Start local renderer");
        if (localView == null) {
            localView = instance.StartLocalRenderer();
        }

        if (localView != null) {
            // A view can have only one parent, and addView rejects a child that still has one, so
            // the view is detached first; this also empties the old parent of any other views.
            if (localView.getParent() != null) //remove previous parent
            {
                ((ViewGroup) localView.getParent()).removeAllViews();
            }

            layout.getLocalFrameLayout().removeAllViews();
            layout.getLocalFrameLayout().addView(localView);
            layout.getLocalFrameLayout().setVisibility(View.VISIBLE);

            positionLocalPreview(activity, instance);
        }
    }

    /**
     * Starts a renderer only when none is held, the activity is not in the background and the
     * session is in progress; otherwise any held view is re-placed. Short-circuit order evaluates
     * the CallActivity cast only when no view is held.
     */
    public void showRemoteRenderer(ICallSession session, Activity activity, ICallInstance instance)
    {
        if (remoteView == null && !((CallActivity) activity).isInBackground()
                && session.GetSessionState() == CALL_SESSION_STATE.IN_PROGRESS) {
            remoteView = session.StartRemoteRenderer();
        }

        if (remoteView != null) {
            if (remoteView.getParent() != null) //remove previous parent
            {
                (((ViewGroup) remoteView.getParent())).removeAllViews();
            }

            layout.getRemoteFrameLayout().removeAllViews();
            layout.getRemoteFrameLayout().addView(remoteView);
            layout.getRemoteFrameLayout().setVisibility(View.VISIBLE);

            fillRemoteView(activity, instance, session);
        }
    }

    /**
     * Stops renderers only and leaves the layout and the held remote view as they are; the
     * instance must be non-null.
     */
    public void stopRemoteRenderers(ICallInstance instance)
    {
        // Stop the renderers without video turned off.
        for(ICallSession s : instance.GetSessions().values())
        {
            if (!s.IsVideoMuted())
            {
                s.StopRemoteRenderer();
            }
        }
    }

    /**
     * Routes to removeLocalRenderer or showLocalRenderer; the latter reuses a held view.
     */
    public void updateLocalRenderer(Activity activity, ICallInstance instance, boolean disabled)
    {
        if (disabled)
        {
            removeLocalRenderer(instance);
        }
        else
        {
            showLocalRenderer(activity, instance);
        }
    }

    /**
     * The session's flag governs remote video and the instance's flag governs local video. A show
     * call runs only when its field is null, so a view already shown is not re-placed. On a muted
     * side only the field is cleared: no renderer is stopped and the layout is left as it is.
     */
    public void updateRenderers(Activity activity, ICallInstance instance, ICallSession session){
        if (session.IsVideoMuted() && instance.IsVideoMuted()) {
            // When both are disabled, no video renderer will be created.
            remoteView = null;
            localView = null;
        }
        else if (session.IsVideoMuted() && !instance.IsVideoMuted()) {
            // Only local video is enabled. You need to create local renderer.
            if (localView == null)
            {
                showLocalRenderer(activity, instance);
            }
            remoteView = null;
        }
        else if (!session.IsVideoMuted() && instance.IsVideoMuted()) {
            // Only remote video is enabled. You need to create remote renderer.
            if (remoteView == null)
            {
                showRemoteRenderer(session, activity, instance);
            }
            localView = null;
        }
        else {
            // When both are enabled, both renderers will be created.
            if (remoteView == null)
            {
                showRemoteRenderer(session, activity, instance);
            }

            if (localView == null)
            {
                showLocalRenderer(activity, instance);
            }
        }
    }

    // Pausing video while the call screen is in the background, and resuming it.

    /** Stops the local preview but keeps its view in the layout. */
    public void pauseLocalVideo(ICallInstance instance)
    {
        releaseLocalRenderer(instance);
    }

    /** Stops the remote renderers of all sessions. */
    public void pauseRemoteVideo(ICallInstance instance)
    {
        removeAllRemoteRenderers(instance);
    }

    /** Detaches the local preview from the layout. */
    public void releaseVideo(ICallInstance instance)
    {
        removeLocalRenderer(instance);
    }

    /**
     * Shows the local preview again unless the own video is muted, and the remote view of every
     * session whose video is on.
     */
    public void resumeVideo(Activity activity, ICallInstance instance, boolean videoMuted)
    {
        if (!videoMuted)
        {
            showLocalRenderer(activity, instance);
        }
        // Since remoteView is one field, the first unmuted session that starts a renderer supplies
        // it, and each later session re-places that same view and resizes it to its own last
        // frame.
        for (ICallSession s : instance.GetSessions().values())
        {
            if (!s.IsVideoMuted())
            {
                showRemoteRenderer(s, activity, instance);
            }
        }
    }
}
