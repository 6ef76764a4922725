package com.velvevel.trimmer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Lets the user pick the part of a video to send. Started for a result with the extras
 * "src_video_path" (a file path, or a content URI string from Android 10 on), "dst_video_file_dir",
 * "dst_video_file_name", "title_text" and optionally "selected_contacts", which is handed back
 * unchanged. On OK the result carries "is_trimmed"; a trimmed video is written to the destination
 * and returned as "dst_video_path", and "src_video_path" is always returned. A selection that
 * covers the whole video is returned untrimmed, unless it was given by URI: then it is copied to
 * the destination and returned as trimmed.
 */
public class ActivityVideoTrim extends AppCompatActivity implements ThumbnailTrimmerView.TrimmerListener {

    private static final String TAG = "ActivityVideoTrim";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    private String srcVideoPath;
    private String dstVideoFileDir;
    private String dstVideoFileName;
    private VideoView videoView;
    private ImageView playButton;
    private ThumbnailTrimmerView trimmerView;
    private int durationMs;
    private int selectionStartMs;
    private int selectionEndMs;
    private boolean trimming;

    /** While playing, moves the indicator and stops at the end of the selection. */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (videoView.isPlaying()) {
                int position = videoView.getCurrentPosition();
                if (position >= selectionEndMs) {
                    pausePlayback();
                    videoView.seekTo(selectionStartMs);
                    position = selectionStartMs;
                }
                trimmerView.setPositions(position, durationMs, selectionStartMs, selectionEndMs);
                handler.postDelayed(this, 100);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        srcVideoPath = intent.getStringExtra("src_video_path");
        dstVideoFileDir = intent.getStringExtra("dst_video_file_dir");
        dstVideoFileName = intent.getStringExtra("dst_video_file_name");
        if (TextUtils.isEmpty(srcVideoPath)) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        String title = intent.getStringExtra("title_text");
        if (title != null) {
            setTitle(title);
        }

        setContentView(buildLayout(title));

        videoView.setVideoURI(getSourceUri());
        videoView.setOnCompletionListener(mp -> pausePlayback());

        durationMs = readDuration();
        selectionStartMs = 0;
        selectionEndMs = durationMs;
        trimmerView.setPositions(0, durationMs, 0, durationMs);
        // The number of thumbnail slots is known only once the bar has been laid out.
        trimmerView.post(this::loadThumbnails);
    }

    private LinearLayout buildLayout(String title) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);

        if (title != null) {
            TextView titleView = new TextView(this);
            titleView.setText(title);
            titleView.setTextColor(Color.WHITE);
            titleView.setGravity(Gravity.CENTER);
            root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        FrameLayout videoFrame = new FrameLayout(this);
        videoView = new VideoView(this);
        videoFrame.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        playButton = new ImageView(this);
        playButton.setImageResource(2131233195);
        playButton.setOnClickListener(v -> {
            if (videoView.isPlaying()) {
                pausePlayback();
            } else {
                startPlayback();
            }
        });
        videoFrame.addView(playButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(videoFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        trimmerView = new ThumbnailTrimmerView(this, this);
        root.addView(trimmerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancelButton = new Button(this);
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        Button doneButton = new Button(this);
        doneButton.setText(android.R.string.ok);
        doneButton.setOnClickListener(v -> onDone());
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(doneButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    /** A content URI string is parsed as such; anything else is a file path. */
    private Uri getSourceUri() {
        if (srcVideoPath.startsWith("content://") || srcVideoPath.startsWith("file://")) {
            return Uri.parse(srcVideoPath);
        }
        return Uri.fromFile(new File(srcVideoPath));
    }

    private int readDuration() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this, getSourceUri());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration != null ? Integer.parseInt(duration) : 0;
        } catch (RuntimeException e) {
            Log.w(TAG, "Could not read the duration of " + srcVideoPath, e);
            return 0;
        } finally {
            releaseQuietly(retriever);
        }
    }

    /** Fills the thumbnail slots with frames spread evenly over the video, off the main thread. */
    private void loadThumbnails() {
        final int count = trimmerView.getSupportedThumbnailsCount();
        if (count <= 0 || durationMs <= 0) {
            return;
        }
        final Uri source = getSourceUri();
        worker.execute(() -> {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(this, source);
                long stepUs = durationMs * 1000L / count;
                for (int i = 0; i < count; i++) {
                    final Bitmap frame = retriever.getFrameAtTime(i * stepUs + stepUs / 2,
                            MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    if (frame == null) {
                        break;
                    }
                    handler.post(() -> trimmerView.addThumbnail(frame));
                }
            } catch (RuntimeException e) {
                Log.w(TAG, "Could not read thumbnails of " + srcVideoPath, e);
            } finally {
                releaseQuietly(retriever);
            }
        });
    }

    private static void releaseQuietly(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
            // nothing left to free
        }
    }

    private void startPlayback() {
        int position = videoView.getCurrentPosition();
        if (position < selectionStartMs || position >= selectionEndMs) {
            videoView.seekTo(selectionStartMs);
        }
        videoView.start();
        playButton.setImageResource(2131233194);
        handler.removeCallbacks(progressUpdater);
        handler.post(progressUpdater);
    }

    private void pausePlayback() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        playButton.setImageResource(2131233195);
        handler.removeCallbacks(progressUpdater);
    }

    @Override
    public void notifyDragStarted() {
        pausePlayback();
    }

    @Override
    public void notifyHandleMoved(int position) {
        videoView.seekTo(position);
    }

    @Override
    public void notifyDragEnded(int position, int left, int right) {
        selectionStartMs = left;
        selectionEndMs = right;
        videoView.seekTo(position);
    }

    @Override
    public void onSelectionChanged(int handle, int position, int left, int right) {
        selectionStartMs = left;
        selectionEndMs = right;
        // Handle 1 is the left one: show the frame at the edge that moves.
        videoView.seekTo(handle == 1 ? left : right);
    }

    @Override
    public void onSelectionFinished(int handle, int position, int left, int right) {
        selectionStartMs = left;
        selectionEndMs = right;
        videoView.seekTo(position);
    }

    private void onDone() {
        if (trimming) {
            return;
        }
        pausePlayback();
        boolean whole = durationMs <= 0 || (selectionStartMs <= 0 && selectionEndMs >= durationMs);
        // The chat sends what comes back as a file path: a whole video given by URI is copied.
        boolean byUri = srcVideoPath.startsWith("content://") || srcVideoPath.startsWith("file://");
        if ((whole && !byUri) || TextUtils.isEmpty(dstVideoFileDir) || TextUtils.isEmpty(dstVideoFileName)) {
            finishWithResult(false, null);
            return;
        }
        trimming = true;
        final File dstDir = new File(dstVideoFileDir);
        final File dstFile = new File(dstDir, dstVideoFileName);
        final long startUs = selectionStartMs * 1000L;
        final long endUs = selectionEndMs * 1000L;
        final Uri source = getSourceUri();
        worker.execute(() -> {
            dstDir.mkdirs();
            boolean trimmed = whole ? copyWhole(source, dstFile) : trimVideo(source, dstFile, startUs, endUs);
            handler.post(() -> {
                trimming = false;
                if (trimmed) {
                    finishWithResult(true, dstFile.getPath());
                } else {
                    Toast.makeText(this, com.velvevel.talk.R.string.generic_error, Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    private boolean copyWhole(Uri source, File dstFile) {
        try (InputStream in = getContentResolver().openInputStream(source);
             OutputStream out = new FileOutputStream(dstFile)) {
            byte[] buffer = new byte[64 * 1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "Copying " + srcVideoPath + " failed", e);
            dstFile.delete();
            return false;
        }
    }

    /**
     * Copies the audio and video samples between startUs and endUs into a new MP4 file, without
     * re-encoding. The copy starts at the sync frame at or before startUs.
     */
    private boolean trimVideo(Uri source, File dstFile, long startUs, long endUs) {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        boolean muxerStarted = false;
        try {
            extractor.setDataSource(this, source, null);
            int trackCount = extractor.getTrackCount();
            int[] muxerTracks = new int[trackCount];
            int bufferSize = 1024 * 1024;
            muxer = new MediaMuxer(dstFile.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                muxerTracks[i] = -1;
                if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    extractor.selectTrack(i);
                    muxerTracks[i] = muxer.addTrack(format);
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                }
            }
            muxer.setOrientationHint(readRotation(source));
            muxer.start();
            muxerStarted = true;

            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long firstSampleUs = -1;
            while (true) {
                info.offset = 0;
                info.size = extractor.readSampleData(buffer, 0);
                if (info.size < 0) {
                    break;
                }
                long sampleUs = extractor.getSampleTime();
                if (sampleUs > endUs) {
                    break;
                }
                if (firstSampleUs < 0) {
                    firstSampleUs = sampleUs;
                }
                int track = muxerTracks[extractor.getSampleTrackIndex()];
                if (track >= 0) {
                    info.presentationTimeUs = Math.max(0, sampleUs - firstSampleUs);
                    info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                            ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                    muxer.writeSampleData(track, buffer, info);
                }
                extractor.advance();
            }
            muxer.stop();
            muxerStarted = false;
            return true;
        } catch (Exception e) {
            Log.w(TAG, "Trimming " + srcVideoPath + " failed", e);
            dstFile.delete();
            return false;
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    if (muxerStarted) {
                        muxer.stop();
                    }
                    muxer.release();
                } catch (Exception e) {
                    // the output is deleted above when the copy failed
                }
            }
        }
    }

    private int readRotation(Uri source) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this, source);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            return rotation != null ? Integer.parseInt(rotation) : 0;
        } catch (RuntimeException e) {
            return 0;
        } finally {
            releaseQuietly(retriever);
        }
    }

    private void finishWithResult(boolean trimmed, String dstVideoPath) {
        Intent data = new Intent();
        data.putExtra("is_trimmed", trimmed);
        data.putExtra("src_video_path", srcVideoPath);
        if (trimmed) {
            data.putExtra("dst_video_path", dstVideoPath);
        }
        Intent intent = getIntent();
        if (intent.hasExtra("selected_contacts")) {
            data.putParcelableArrayListExtra("selected_contacts", intent.getParcelableArrayListExtra("selected_contacts"));
        }
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            pausePlayback();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        worker.shutdownNow();
        super.onDestroy();
    }
}
