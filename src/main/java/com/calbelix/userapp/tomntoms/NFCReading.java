package com.calbelix.userapp.tomntoms;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Window;
import android.widget.Toast;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Waits for an NFC tag while it is in front, and hands the tag's NDEF text or URI to
 * GlobalMemberValues.goWebPageOnMainWebView.
 */
public class NFCReading extends Activity {
	private NfcAdapter mNfcAdapter;
	private PendingIntent mPendingIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_nfc_reading);

		mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
		if (mNfcAdapter == null) {
			Toast.makeText(this, "NFC is not available", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		GlobalMemberValues.checkNFCSettings(mNfcAdapter, this, this);
		mPendingIntent = PendingIntent.getActivity(this, 0,
				new Intent(this, NFCReading.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mNfcAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
	}

	@Override
	protected void onPause() {
		mNfcAdapter.disableForegroundDispatch(this);
		super.onPause();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		String tagText = readTag(intent);
		if (tagText != null) {
			GlobalMemberValues.goWebPageOnMainWebView(tagText);
			finish();
		}
	}

	/** The first record's text or URI, or null when the tag holds neither. */
	private static String readTag(Intent intent) {
		Parcelable[] messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
		if (messages == null || messages.length == 0) {
			return null;
		}
		NdefRecord record = ((NdefMessage) messages[0]).getRecords()[0];
		if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)) {
			// Status byte: bit 7 set means UTF-16, the low six bits give the language code's length.
			byte[] payload = record.getPayload();
			int languageLength = payload[0] & 0x3F;
			Charset charset = Charset.forName((payload[0] & 0x80) == 0 ? "UTF-8" : "UTF-16");
			return new String(payload, 1 + languageLength, payload.length - 1 - languageLength, charset);
		}
		Uri uri = record.toUri();
		return uri == null ? null : uri.toString();
	}
}
