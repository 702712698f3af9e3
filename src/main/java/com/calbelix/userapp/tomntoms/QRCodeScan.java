/*
 * The camera is opened on each resume and released on each pause. The preview starts only once
 * both the camera and the preview surface exist, so startPreview is called from onResume and from
 * surfaceCreated, whichever comes last. Each preview frame is decoded whole, and the first hit
 * releases the camera before the result goes back.
 */
package com.calbelix.userapp.tomntoms;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * Shows the camera's preview and decodes each preview frame as a QR code. The first text found
 * comes back to the caller as RESULT_OK with the extra "SCAN_RESULT".
 */
public class QRCodeScan extends Activity implements Camera.PreviewCallback, SurfaceHolder.Callback {
	Camera mCamera;
	private Camera.Size mPreviewSize;
	private SurfaceHolder mHolder;
	/**
	 * True only between surfaceCreated and surfaceDestroyed, when setPreviewDisplay has a surface
	 * to use.
	 */
	private boolean mSurfaceReady = false;
	private final QRCodeReader mReader = new QRCodeReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_qrcode_scan);
		mHolder = ((SurfaceView) findViewById(R.id.qrcode_preview)).getHolder();
		mHolder.addCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mCamera = Camera.open();
		// Read once per resume; every frame's bytes are taken to match this size.
		mPreviewSize = mCamera.getParameters().getPreviewSize();
		mCamera.setPreviewCallback(this);
		startPreview();
	}

	@Override
	protected void onPause() {
		releaseCamera();
		super.onPause();
	}

	private void startPreview() {
		if (mCamera != null && mSurfaceReady) {
			try {
				mCamera.setPreviewDisplay(mHolder);
				mCamera.startPreview();
			} catch (IOException e) {
				Log.e("QRCodeScan", "preview", e);
			}
		}
	}

	private void releaseCamera() {
		if (mCamera != null) {
			// The callback is cleared before stopping, so no frame reaches onPreviewFrame while
			// the camera is being released.
			mCamera.setPreviewCallback(null);
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// Frames that arrive after releaseCamera has set mCamera to null are dropped.
		if (mCamera == null) {
			return;
		}
		// The luminance source reads the first width times height bytes as the Y plane; false
		// leaves the image unmirrored.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, mPreviewSize.width, mPreviewSize.height,
				0, 0, mPreviewSize.width, mPreviewSize.height, false);
		try {
			Result result = mReader.decode(new BinaryBitmap(new HybridBinarizer(source)));
			releaseCamera();
			setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", result.getText()));
			finish();
		} catch (ReaderException e) {
			// No QR code in this frame: wait for the next one.
		} finally {
			// The reader is reset after every attempt, hit or miss, before the next frame.
			mReader.reset();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		mSurfaceReady = true;
		startPreview();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		mSurfaceReady = false;
	}
}
