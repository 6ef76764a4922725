/*
 * Scans QR codes from the camera preview and returns a backend verdict to the calling activity.
 * setupCameraAndDetector connects a QR-only barcode detector to a camera source, and the preview
 * surface starts and stops that source. Detections are posted to the main thread and passed to
 * onQrCodeDetected, which vibrates, cancels any pending validation and calls lookupScannedCode.
 * That method either reports NO_CONNECTION at once or asks the web-service manager to validate the
 * code, with this activity as receiver, while a cancellable loading dialog is shown. The answer
 * arrives in onMessageReceived, which sets the result and finishes.
 */
package com.velvevel.talk.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.torlarex.networklib.BackendApi;
import com.velvevel.talk.R;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.MessageReceiver;
import com.velvevel.talk.pojos.webservice.ScanResult;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.views.LoadingDialog;

import java.io.IOException;

public class ScanQrActivity extends WoowRootActivity implements MessageReceiver {

    private SurfaceView surfaceView;
    private View closeButton;
    private CameraSource cameraSource;
    /**
     * Non-null while a validation is in flight; receiveDetections ignores new frames until
     * cancelling the dialog resets it to null.
     */
    private LoadingDialog progressDialog;
    /**
     * Last code sent for validation; it is used to drop repeated detections of the same code and
     * is cleared when the loading dialog is cancelled, so the same code can be sent again.
     */
    private String scannedValue = null;

    /**
     * Cancels every backend request tagged "QrCodeValidateRequest" and starts none; it runs before
     * each new lookup, on dialog cancel and on back press.
     */
    private void requestQrValidation() {
        BackendApi.getInstance().cancelRequests("QrCodeValidateRequest");
    }

    private void lookupScannedCode() {
        // as soon a new QR code arrives check if there is an internet connection
        if (!DeviceUtils.isNetworkConnected(this)) {
            // Without a network the result is reported straight away, so the activity finishes
            // with NO_CONNECTION and no request is made.
            onMessageReceived(ScanResult.NO_CONNECTION);
        } else {

            //Request the backend to validate the scanned code
            try {
                AppContainer.getInstance()
                              .getWsManager().requestQrCodeResponse(scannedValue, this);

                // Once progressDialog is set, receiveDetections stops forwarding codes until the
                // dialog is cancelled.
                progressDialog = LoadingDialog.showLoading(this, getResources().getString(R.string.app_name),
                    getResources().getString(R.string.loading), true);

                progressDialog.setCancelable(true);

                // Cancelling the dialog clears both fields and drops the pending request, which
                // reopens detection and lets the same code be scanned again.
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        progressDialog = null;
                        scannedValue = null;
                        requestQrValidation();
                    }
                });
            }
            catch (TalkException ex) {
                // A TalkException is only printed; the activity stays open and no result is set.
                ex.printStackTrace();
            }
        }
    }

    private void setupCameraAndDetector() {

        //Building the detector and setting it up
        Detector detector = new BarcodeDetector.Builder(this)
            .setBarcodeFormats(Barcode.QR_CODE)
            .build();

        detector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // The detector calls this off the main thread, and only the first detected barcode
                // is used.
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();

                if (barcodes.size() != 0 && progressDialog == null) {
                    // Several frames can pass the progressDialog check before the dialog appears;
                    // onQrCodeDetected, running on the main thread, then drops repeats of the same
                    // value.
                    surfaceView.post(new Runnable() {
                        public void run() {
                            final String scannedValue = barcodes.valueAt(0).displayValue;

                            ScanQrActivity.this.onQrCodeDetected(scannedValue);
                        }
                    });
                }
            }
        });

        //Building the camera source, using the detector
        cameraSource = new CameraSource.Builder(this, detector)
            .setAutoFocusEnabled(true)
            .build();

        //Start and stop the camera together with the preview surface
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    // The camera starts only once the surface exists; if it cannot start, the user
                    // is told and the activity closes.
                    cameraSource.start(surfaceView.getHolder());
                }
                catch (IOException e) {
                    Toast.makeText(ScanQrActivity.this, R.string.error_starting_camera, Toast.LENGTH_SHORT).show();

                    finish();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // The camera stops whenever the preview surface goes away; the source itself is
                // released separately in onDestroy.
                cameraSource.stop();
            }
        });
    }

    /**
     * Example: if code A is detected again while A is being validated, the second detection
     * returns early here. After the dialog is cancelled, scannedValue is null, so A is processed
     * again. A different code that reaches here replaces A and cancels A's pending request.
     */
    private void onQrCodeDetected(String value) {

        // check if scanned value didn't just start to be processed or if the same code that was scanned before is shown again
        if (!TextUtils.isEmpty(scannedValue) && scannedValue.equals(value)) return;

        // set the scanned value
        scannedValue = value;

        // But first things first, make the device vibrate, so that the user can be aware
        vibrateDevice();

        // discard any possible previous QR validation
        requestQrValidation();

        // check QR code
        lookupScannedCode();
    }

    private void vibrateDevice() {
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        v.vibrate(500L);
    }

    @Override
    public void onBackPressed() {

        if(progressDialog != null && progressDialog.isShowing()) {

            progressDialog.dismiss();
        }

        // Any pending validation is cancelled before the default back handling closes the screen,
        // which leaves the activity result at its default canceled value.
        requestQrValidation();

        super.onBackPressed();
    }

    @Override
    public void onMessageReceived(ScanResult result) {

        Intent dataIntent = new Intent();

        // The result travels as the enum's ordinal, so the caller must decode it with the same
        // ScanResult order, and reordering its constants changes what callers read. RESULT_OK is
        // set for every outcome, including NO_CONNECTION.
        dataIntent.putExtra("EXTRA_QR_CODE_SCAN_RESULT", result.ordinal());

        setResult(Activity.RESULT_OK, dataIntent);

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_qr_scan);

        surfaceView = findViewById(R.id.surface_view);

        closeButton = findViewById(R.id.close_button);

        // Must run after surfaceView is found, since the surface callback is registered on it.
        setupCameraAndDetector();

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The caller must already hold the camera permission; without it the screen closes on
        // every resume.
        if (!AppContainer.getInstance().getPermissionDialogManager().isPermissionGranted(this, Manifest.permission.CAMERA)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the camera source built in setupCameraAndDetector.
        cameraSource.release();

        super.onDestroy();
    }
}
