/*
 * Hosts the app's mobile web pages in a full-screen WebView and links them to native screens.
 * onCreate records the network status, reads the salesCode extra and calls setContents, which
 * configures the WebView, picks the start URL and loads it. WebViewClientClass keeps navigation
 * inside the view and sends tel: links to the dialer, while the chrome client answers JavaScript
 * alerts, confirms and location prompts natively. Pages call back through the nzpanapp bridge,
 * which opens the NFC reader or the QR scanner, and the scan result returns through
 * onActivityResult. The activity, the WebView and the progress dialog sit in static fields so
 * other classes can reach them.
 */
package com.calbelix.userapp.tomntoms;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;

public class MainWebView extends Activity {
    private static final String TAG = "MainWebViewLog";
    /**
     * Request code for the QR scanner; onActivityResult only acts on results that carry this
     * value.
     */
    public static final int CALL_ZXING_RESULT = 1234;

    DatabaseInit dbInit;
    Context mContext;
    /**
     * Static so openQRCodeReader and other classes can start activities from it; it holds the most
     * recently created instance, set in onCreate.
     */
    static Activity mActivity;
    /**
     * Static handle to the page view; set in setContents and read by the bridge, the back key
     * handling and the state save and restore.
     */
    public static WebView mwv_mobileWebView;
    public static CustomProgressDialog customProgressDialog;
    ProgressDialog dialog;
    /**
     * Created while the activity is constructed on the main thread, so Runnables posted to it from
     * the JavaScript bridge run on the main thread.
     */
    private final Handler handler = new Handler();
    /**
     * When not empty, this takes priority over both the salesCode URL and the default URL in
     * setContents.
     */
    String getUrl = "";

    Intent mIntent;
    /**
     * Sent to the page as the registered query parameter; onCreate sets it to N.
     */
    String mRegistered = "N";
    String mGetSalesCode = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalMemberValues.setActivityOrientation(this, MainWebView.this, 2);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main_web_view);

        setFinishOnTouchOutside(false);

        mActivity = this;
        mContext = this;

        // The token is read again when the default URL is built, and getToken can return null if
        // no token exists yet.
        GlobalMemberValues.APP_INSTANCE_ID = FirebaseInstanceId.getInstance().getToken();
        Log.i("FirebaseInstanceIdLog", "id : " + GlobalMemberValues.APP_INSTANCE_ID + "\n");
        Log.i("APPOPENCOUNT", "APPOPENCOUNT : " + GlobalMemberValues.APPOPENCOUNT + "\n");

        GlobalMemberValues.GLOBALNETWORKSTATUS = NetworkUtil.getConnectivityStatus(mContext);

        // A status of zero or less counts as no connection; the warning only informs, and setup
        // and loading still go ahead below.
        if(GlobalMemberValues.GLOBALNETWORKSTATUS <= 0) {
            GlobalMemberValues.displayDialog(mContext, "Warning", "Internet is not connected", "Close");
        }

        dbInit = new DatabaseInit(this);

        mIntent = getIntent();
        // finish() only schedules closing, so setContents below still runs even when the else
        // branch is taken.
        if(mIntent != null) {
            mRegistered = "N";
            // Null when the extra is absent, in which case setContents falls back to the default
            // URL.
            mGetSalesCode = mIntent.getStringExtra("salesCode");
            getUrl = mIntent.getStringExtra("webViewUrl");
        }
        else
        {
            finish();
        }


        MainActivity.isOpenApplication = true;

        // Counts finished page loads on this screen; onPageFinished adds one per load.
        GlobalMemberValues.WEBVIEWOPENCOUNT = 0;

        setContents();
    }


    public void permissionThread() {
        // The same check as Splash: the agreement screen opens until both permissions are agreed.
        SharedPreferences pref = getSharedPreferences("permission_agree_tomntoms", Activity.MODE_PRIVATE);
        if (!pref.getBoolean("agree", false)) {
            startActivity(new Intent(mContext, TabPermissionPager.class));
        }
    }

    public void setContents() {
        customProgressDialog = new CustomProgressDialog(mContext);
        CustomProgressDialog.loadingTextView.setText("NZPAN");
        // Clears the dialog window's default background so only the dialog's own layout is drawn.
        customProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        //알려진 바에 따르면 Android 5 이상 버전의 Webview에서는 http와 https가 섞여 있는 웹 페이지를 로드할 경우 컨텐츠가 의도대로 표시되지 않을 수 있습니다.
        mwv_mobileWebView = (WebView) findViewById(R.id.mwv_mobileWebView);

        // The mixed-content setting exists only from API 21; ALWAYS_ALLOW lets https pages load
        // http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mwv_mobileWebView.getSettings().setMixedContentMode( WebSettings.MIXED_CONTENT_ALWAYS_ALLOW );
        }
        mwv_mobileWebView.setVerticalScrollBarEnabled(false);
        mwv_mobileWebView.setHorizontalScrollBarEnabled(false);
        // Fixed at 100 percent so the device font size setting does not rescale page text.
        mwv_mobileWebView.getSettings().setTextZoom(100);


        WebSettings mWebSettings = mwv_mobileWebView.getSettings();
        // Pinch zoom stays enabled by the settings below while the on-screen zoom buttons are
        // hidden.
        mWebSettings.setDisplayZoomControls(false);
        mwv_mobileWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Together with clearCache(true) before the load, every launch fetches the pages from the
        // network rather than from stored copies.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        CookieManager.getInstance().setAcceptCookie(true);

        mWebSettings.setJavaScriptEnabled(true);

        mWebSettings.setBuiltInZoomControls(true);

        mWebSettings.setSupportZoom(true);

        //Web 스토리지 지원
        mWebSettings.setDomStorageEnabled(true);

        // Lets page scripts call window.open without a user gesture.
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        mwv_mobileWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        //javascript to client
        mwv_mobileWebView.addJavascriptInterface(new AndroidBridge(), "nzpanapp");

        //Webview Setting
        mwv_mobileWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // The page's script stays blocked until result is resolved, so the dialog is not
                // cancelable and its only button confirms; returning true stops the WebView from
                // showing its own dialog.
                new AlertDialog.Builder(mContext)
                        .setTitle("")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.confirm();
                                    }
                                })
                        .setCancelable(false)
                        .create()
                        .show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                // OK resolves with confirm, so the page's confirm() returns true, and Cancel, Back
                // or a tap outside resolves with cancel, so it returns false.
                new AlertDialog.Builder(mContext)
                        .setTitle("")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.confirm();
                                    }
                                })
                        .setNegativeButton(android.R.string.cancel,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.cancel();
                                    }
                                })
                        .setOnCancelListener(
                                new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        result.cancel();
                                    }
                                })
                        .create()
                        .show();
                return true;
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants location only to the app's own pages, whose location use the user agreed
                // to on the permission screen; any other origin is refused. The false argument
                // means the answer is not kept for later requests.
                callback.invoke(origin, isAppPageUrl(origin), false);
            }

        });



        // First match wins: a non-empty getUrl, then the order page for a salesCode, then the main
        // page with store and device parameters. For salesCode 1234 the result is
        // MOBILE_WEB_ORDERPAGE_URL followed directly by sscode=1234, so each base must already end
        // where a query parameter can begin.
        String mobileWebUrl;
        if(!GlobalMemberValues.isStrEmpty(getUrl))
        {
            mobileWebUrl = getUrl;
        }
        else
        {
            if(!GlobalMemberValues.isStrEmpty(mGetSalesCode))
            {
                mobileWebUrl = GlobalMemberValues.MOBILE_WEB_ORDERPAGE_URL + "sscode=" + mGetSalesCode;
            }
            else
            {
                // The token is fetched again here, and a null token turns into the text null in
                // the query string.
                mobileWebUrl = GlobalMemberValues.MOBILE_WEB_URL + "schScode=" + GlobalMemberValues.SALON_CODE + "&" +
                        "apptype=ANDROID&" +
                        "apptelnumber=" + GlobalMemberValues.ownerPhoneNumber + "&" +
                        "appInsId=" + FirebaseInstanceId.getInstance().getToken() + "&" +
                        "appversion=" + GlobalMemberValues.APP_VERSION + "&" +
                        "appContactType=P&" +
                        "registered="+ mRegistered;
            }
        }
        // Drops cached files and back history before the first load, so back navigation starts at
        // this page.
        mwv_mobileWebView.clearCache(true);
        mwv_mobileWebView.clearHistory();

        Log.i("MainWebViewActLog", "여기 실행..3  받아온 mobileWebUrl : " + mobileWebUrl + "\n");

        Log.i("MainWebViewLog", "url : " + mobileWebUrl + "\n");

        mwv_mobileWebView.loadUrl(mobileWebUrl);
        // WebView callbacks are delivered later on this thread, so a client set right after
        // loadUrl still receives the first page's events; mCurrentUrl is then reset so the first
        // link is never taken as a repeat.
        mwv_mobileWebView.setWebViewClient(new WebViewClientClass ());
        mCurrentUrl = null;

        Log.i("MainWebViewActLog", "여기 실행..4" + "\n");

        permissionThread();

    }



    /***
     * QR 코드 스캔 화면을 연다.
     */
    public static void openQRCodeReader()
    {
        // The intent is built with MainActivity's context but started from this activity, so the
        // result comes back to onActivityResult here; mActivity must already be set by onCreate.
        Intent intent = new Intent(MainActivity.mContext , QRCodeScan.class);
        intent.putExtra( "SCAN_MODE", "QR_CODE_MODE");
        mActivity.startActivityForResult(intent, CALL_ZXING_RESULT);
    }

    /***
     * QRCodeScan에서 바코드 얻기 위함.
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results with another request code, or a cancelled scan, are only passed on to the
        // superclass.
        if (requestCode == CALL_ZXING_RESULT && resultCode == RESULT_OK) {
            String strBarcodeResult = intent.getStringExtra("SCAN_RESULT");
            // The scanned text is handed on as a page address for the main WebView.
            GlobalMemberValues.goWebPageOnMainWebView(strBarcodeResult);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AppPermissionCheck2.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /***
     * WebViewClient 정의
     */
    private class WebViewClientClass extends WebViewClient
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true for every URL means the WebView never navigates by itself: tel: links
            // go to the dialer, and every other URL is loaded explicitly below.
            if (url.startsWith("tel:")) {
                Intent dial = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(dial);
            } else {
                Log.i("ReservationCurrentUrl", "mCurrentUrl : " + url + "\n");
                // A URL equal to the last one loaded here is skipped once and clears mCurrentUrl,
                // so for the sequence A, A, A the first and third are loaded and the second is
                // dropped.
                if(mCurrentUrl != null) {
                    if (url != null && url.equals(mCurrentUrl)) {
                        mCurrentUrl = null;
                    } else {
                        // If new URL is different => process and update mCurrentUrl
                        view.loadUrl(url);
                        mCurrentUrl = url;
                        Log.i("ReservationCurrentUrl", "mCurrentUrl : " + mCurrentUrl + "\n");
                    }
                }
                else
                {
                    view.loadUrl(url);
                    mCurrentUrl = url;
                    Log.i("ReservationCurrentUrl", "mCurrentUrl : " + mCurrentUrl + "\n");
                }
            }
            return true;
        }

        @Override
        public void doUpdateVisitedHistory (WebView view, String url, boolean isReload) {
            Log.i("ReservationCurrentUrl", "History: " + url);  // URL을 읽어 올 수 있다.
            super.doUpdateVisitedHistory(view, url, isReload);

            // indexOf returns -1 when the marker is absent; the value is only logged and changes
            // nothing.
            int indexCount = url.indexOf("step_viewReservation");

            Log.i("nowURLAddressIndexOf", "indexof count : " + indexCount + "\n");

        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            Log.i("nowURLAddressIndexOf", "onPageStarted - url : " + url + "\n");

        }



        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            // Shows the error text briefly, then closes the progress dialog if it is still open so
            // the screen is not left covered.
            Toast.makeText(mActivity, "Web Error : " + description, Toast.LENGTH_SHORT).show();

            if(dialog != null && dialog.isShowing()){
                dialog.cancel();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // customProgressDialog is static and set to null in onResume and onDestroy, so this
            // check keeps a late page finish from failing.
            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }

            if(dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
            // One more for each finished load since onCreate reset the count to zero.
            GlobalMemberValues.WEBVIEWOPENCOUNT += 1;
        }
    }

    private class AndroidBridge {
        @JavascriptInterface
        public void setMessage(final String openPage) { // must be final
            // The work moves to the main thread because reading the WebView URL and starting
            // activities must happen there.
            handler.post(new Runnable() {
                public void run() {
                    // Acts only while the view shows an http or https page on one of the two app
                    // hosts; a call from any other page is logged and dropped.
                    if (!isAppPageUrl(mwv_mobileWebView.getUrl())) {
                        Log.i(TAG, "bridge call ignored for page : " + mwv_mobileWebView.getUrl() + "\n");
                        return;
                    }
                    // Only NFC and QR have cases; any other value does nothing.
                    switch (openPage)
                    {
                        case "NFC" :
                            Intent intentNFC = new Intent(mContext, NFCReading.class);
                            // Tells NFCReading which page opened it.
                            intentNFC.putExtra("sendpagetonfcreading", "stationinformation");
                            mActivity.startActivity(intentNFC);
                            mActivity.overridePendingTransition(R.anim.anim_slide_in_bottom,R.anim.anim_slide_out_bottom);
                            break;
                        case "QR" :
                            // From API 23 camera access is granted at runtime, so the permission
                            // helper runs first; below that the scanner opens directly.
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                AppPermissionCheck2 appPermissionCheck2 = new AppPermissionCheck2(mActivity, mContext);
                                appPermissionCheck2.permissionCheck(mActivity, mContext,"CAMERA");
                            }
                            else
                            {
                                openQRCodeReader();
                            }
                            break;
                    }
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean rValue = false;
        // The Menu key lays SideMenu over the page; SideMenu closes on the same key.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            startActivity(new Intent(mContext, SideMenu.class));
            return true;
        }
        // Back first walks the WebView history; with no history left, the default handling runs,
        // which ends in onBackPressed and its quit prompt.
        if (keyCode == KeyEvent.KEYCODE_BACK && mwv_mobileWebView.canGoBack()) {
            mwv_mobileWebView.goBack();
            rValue = true;
        } else {
            rValue = super.onKeyDown(keyCode, event);
        }
        return rValue;
    }

    @Override
    public void onBackPressed() {
        // No just closes the dialog; Yes passes the activity to setCloseAndroidAppMethod.
        new AlertDialog.Builder(this).setTitle("Warning").setMessage("Are you quit?")
                .setNegativeButton("No", null)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        GlobalMemberValues.setCloseAndroidAppMethod(MainWebView.mActivity);
                    }
                }).show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The WebView's history and state are written into the same bundle and read back in
        // onRestoreInstanceState.
        mwv_mobileWebView.saveState(outState);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mwv_mobileWebView.restoreState(savedInstanceState);
    }

    @Override
    protected void onStop() {
        // Only dismissed here; onDestroy and onResume also drop the static reference.
        if (customProgressDialog != null) {
            customProgressDialog.dismiss();
        }

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (customProgressDialog != null) {
            customProgressDialog.dismiss();
            customProgressDialog = null;
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so the dialog built in setContents is dismissed
        // and released at the first resume.
        if (customProgressDialog != null) {
            customProgressDialog.dismiss();
            customProgressDialog = null;
        }

        super.onResume();
    }

    /**
     * Last URL loaded through shouldOverrideUrlLoading, or null after the initial load and after a
     * skipped repeat.
     */
    private String mCurrentUrl;

    private boolean isAppPageUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || (!"https".equalsIgnoreCase(scheme) && !"http".equalsIgnoreCase(scheme))) {
            return false;
        }
        // String.valueOf turns a null constant into the text null, whose parsed host is null, so
        // equalsIgnoreCase returns false instead of throwing.
        return host.equalsIgnoreCase(Uri.parse(String.valueOf(GlobalMemberValues.MOBILE_WEB_URL)).getHost())
                || host.equalsIgnoreCase(Uri.parse(String.valueOf(GlobalMemberValues.MOBILE_WEB_ORDERPAGE_URL)).getHost());
    }
}
