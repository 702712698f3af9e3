/*
 * Holds the app's process-wide state as static fields (store and station identity, server and
 * mobile web addresses, counters and flags) and a set of static helpers that the screens call
 * directly. String helpers turn null or empty text into defaults, strip "$" and "," before parsing
 * numbers, and format amounts with thousands separators and two decimals. Store selection reads
 * the local companyinfo table, copies one row into the static store fields with
 * setStoreInformation and then opens MainActivity, so code that builds URLs from those fields,
 * such as openHomeUrl, must run after it. The API wrappers start a request object, sleep for a
 * fixed time and then read whatever result it has set by then. NFC tag text is reduced to a bare
 * code and routed to a page in the main web view.
 */
package com.calbelix.userapp.tomntoms;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import java.text.DecimalFormat;
import java.util.Random;

public class GlobalMemberValues {

    public static String SALON_PACKAGENAME = "com.calbelix.userapp.tomntoms";
    public static String DEMO_STATION_CODE = "ST01GOFEI41305110";








    public static final String DATABASE_NAME = "NZSALONAPP";					// 데이터베이스 이름
    public static final String APP_VERSION = "100";

    /**
     * Package-private; checkIsOwnerPhoneNumber warns when it is empty, and openHomeUrl sends it as
     * the stel query value.
     */
    static String ownerPhoneNumber = "";
    static boolean appMasterPermission = false;

    /**
     * Sent as the deviceid query value by openHomeUrl and passed to the upload in
     * sendAppInstanceIdByApi by its callers.
     */
    public static String APP_INSTANCE_ID = "";
    public static int PUSH_POPUP_COUNT = 0;


    /* 쌀롱 앱 에서 사용 */
    public static String SALON_SID = "";
    public static String SALON_CODE = "10279";
    public static String STORE_INDEX = "";
    public static String STATION_CODE = "";
    public static String COMPANY_NAME = "";
    public static String STORE_NAME = "";
    public static String STATION_NAME = "";
    public static String APP_COLOR_TYPE = "";

    public static String SALON_NAME = "";
    public static String SALON_LOGOIMAGE = "";

    /**
     * Request codes for permission requests; the two must stay distinct so a result callback can
     * tell which request answered.
     */
    static final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 0;
    static final int MY_PERMISSIONS_REQUEST_CAMERA_STATE = 1;

    static int APPOPENCOUNT = 0;
    static int SPLASHCOUNT = 0;

    static int INSERTDATAAFTERDELETE = 0;
    static int DROPTABLETYPE = 0;


 	/**
 	 * setSharedPreferencesLogin takes the preferences file name as a parameter, so a reader and a
 	 * writer see the same values only when both use this same name.
 	 */
 	public static final String SHAREDPREFERENCES_XMLFILE = "NZSalonWebMinihome";		// 설정정보를 저장하는 파일이름
    /**
     * These are regular expressions for String.split: this one matches the literal two-character
     * separator "||" and STRSPLITTER2 matches "|||"; getAppPermission splits API replies with this
     * one.
     */
    public static final String STRSPLITTER1 = "\\|\\|";								// 구분자
    public static final String STRSPLITTER2 = "\\|\\|\\|";


    public static int EmployeeItem_Count_At_TableLayout = 20;                          // 테이블에서 리스트에 데이터 출력시 출력할 갯수.

    public static int WEBVIEWOPENCOUNT = 0;
    public static int TABLE_WIDTH = 0;
    public static int TABLE_HEIGHT = 0;
    /**
     * Built once, when the class is first loaded, as month-day-year from DateMethodClass; it does
     * not advance if the process stays alive past midnight, and STR_NOW_TIME likewise keeps the
     * load-time hour and minute.
     */
    public static String STR_NOW_DATE =                                                            // 오늘 날짜
            DateMethodClass.nowMonthGet() + "-" +
                    DateMethodClass.nowDayGet() + "-" +
                    DateMethodClass.nowYearGet() ;

    public static String STR_NOW_TIME =                                                            // 현재 시간
            DateMethodClass.nowHourGet() + ":" +
                    DateMethodClass.nowMinuteGet();


    public static  String LOADINGBAR_YN = "N";
    public static final String API_WEB_DB_XML_TYPE = "3";
    /**
     * Milliseconds that each API wrapper below sleeps before reading the request's result; a reply
     * that arrives later than this is not seen, and the wrapper returns an empty string.
     */
    public static final int API_THREAD_TIME = 1000;

    public static String STR_DATESTYLE = "MM-dd-yyyy";
    public static String STR_DATETIMESTYLE1 = "mm-dd-yyyy HH:mm:ss";
    public static String STR_DATETIMESTYLE2 = "mm-dd-yyyy HH:mm";


    public static int PORTRAITORLANDSCAPE = 0;                                                // 화면 방향 값 ( setActivityOrientation 참고 )

    public static int GLOBALNETWORKSTATUS = 0;                                                 // 현재 네트워크 접속 여부 표시 ( 0 보다 크면 접속됨 )

    public static  String MSYNCDATATYPE =  "MAIN";
    public static String CLOUD_SERVER_URL_BASIC = "https://userapp.example/";
    /**
     * The URL fields below are concatenated once during static initialisation, so assigning a new
     * value to CLOUD_SERVER_URL or MOBILE_WEB_ROOT_URL at run time does not change API_WEB,
     * API_WEB_URL or the MOBILE_WEB_* addresses already built from them.
     */
    public static String CLOUD_SERVER_URL = CLOUD_SERVER_URL_BASIC;     // 클라우드 서버 주소
    public static String MOBILE_WEB_ROOT_URL = "https://userapp.example"; // 모바일웹 루트 url
    public static String CLOUD_WEB_MYREPORT_URL = CLOUD_SERVER_URL + "/report/m_myclockinoutreport.asp?";
    public static String API_WEB = GlobalMemberValues.CLOUD_SERVER_URL + "API/";						// api 루트 주소
    public static String API_WEB_URL = API_WEB + "API_DOWNLOAD_ForAndroid.asp";							// api 파일 실행 주소

    /**
     * These prefixes already end with "?"; goWebPageOnMainWebView appends "stcode=", "sidx=" or
     * "svcIdx=" to the station-code, store and menu variants.
     */
    public static String MOBILE_WEB_URL = MOBILE_WEB_ROOT_URL + "/sitedoor_nosidx.asp?";
    public static String MOBILE_WEB_STORE_URL = MOBILE_WEB_ROOT_URL + "/sitedoor_sidx.asp?";
    public static String MOBILE_WEB_STORE_STCODE_URL = MOBILE_WEB_ROOT_URL + "/sitedoor_stcode.asp?";

    public static String MOBILE_WEB_MENU_URL = MOBILE_WEB_ROOT_URL + "/sitedoor_menu.asp?";
    public static String MOBILE_WEB_ORDERPAGE_URL = MOBILE_WEB_ROOT_URL + "/order/order_pop.asp?";

    public static int IMAGEBUTTONYN = 1;	// 버튼 값 세팅 ( 버튼이미지 보여지고 숨기기 ( 이미지 있을때 = 1, 없을때 = 0 )

    /**
     * Set to 1 only by sendAppInstanceIdByApi after a "success" reply; while it stays 0, every
     * call to that method tries the upload again.
     */
    public static int APPINSTANCEIDUP = 0;			// appinstance id 업로드 여부 ( 0 = 업로드 안됨, 1 = 업로드 됨 )
    public static int ITEMCANCELAPPLY = 0;
    public static String[] APPCOLORS = {"#d80000", "#59c732", "#8a00cf", "#531B13", "#ff0f8a", "#333333", "#4d97dc"};          // 색상 리스트 (부가적인 색상)

    /**
     * Read by getGlobalFontSize; the real and basic widths default to the same value, giving a
     * ratio of 1 until something assigns a smaller real width.
     */
    public static int thisTabletRealWidth = 1440;
    public static int thisTabletRealHeight = 2560;

    public static int tabletBasicWidth = 1440;
    public static int tabletBasicHeight = 2560;



    // 테이블 1개 사용함
    public static String[] dbTableNameGroup = {"companyinfo"};                   // 모든 테이블 명 배열

    public static String[] dbTableNameGroupForDrop = {"", ""};       // 드랍시켜야할 테이블만 지정용
    public static String[] dbTableNameGroupForApi = {"", ""};      // api 용 테이블 명 배열


    public static int GLOBAL_SPLASHUSE = 0;
    public static int GLOBAL_DOWNLOADDATA = 1;
    public static int GLOBAL_DATABASEBACKUP = 0;




    /**
     * THIS FUNCTION IS DISPLAY WITDHT
     * @param paramCxt : context
     * @return device display width
     */
    public static int getDisplayWidth(Context paramCxt)
    {
        // Reports the default display's width in pixels as Display.getWidth gives it, which can
        // leave out system decoration such as the navigation bar; getDisplayHeight does the
        // same for height.
        Display display = ((WindowManager) paramCxt.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        return display.getWidth();
    }

    /**
     * THIS FUNCTION IS DISPLAY HEIGHT
     * @param paramCxt : context
     * @return device display height
     */
    public static int getDisplayHeight(Context paramCxt)
    {
        Display display = ((WindowManager) paramCxt.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        return display.getHeight();
    }




    /**
     * Returns true for null or a zero-length string; the null test is reached before equals is
     * called, so null input does not throw. Whitespace such as " " counts as not empty.
     */
    public static boolean isStrEmpty(String value)
    {
        boolean returnValue;

        if (value == null || value.equals("") == true) {
            returnValue = true;
        } else {
            returnValue = false;
        }

        return returnValue;
    }

    /**
     * Null or empty input becomes "", and anything else is returned unchanged.
     */
    public static String getConvertText(String text)
    {
        String returnText;

        if(isStrEmpty(text) == true) {
            returnText = "";
        } else {
            returnText = text;
        }

        return returnText;
    }

    /**
     * Works like getConvertText, but the fallback is the caller's retValue, so
     * getConvertTextReturn(null, "0") gives "0".
     */
    public static String getConvertTextReturn(String text, String retValue)
    {
        String returnText;

        if(isStrEmpty(text) == true) {
            returnText = retValue;
        } else {
            returnText = text;
        }

        return returnText;
    }

    /**
     * Removes every "$" and "," before parsing, so "$1,234" gives 1234, and null or empty gives 0.
     * Text that is still not a whole number afterwards, such as "12.5" or " 7", makes
     * Integer.parseInt throw NumberFormatException.
     */
    public static int getIntAtString(String text)
    {
        int returnIntResult;

        if(isStrEmpty(text) == true)
        {
            returnIntResult = 0;
        }
        else
        {
            returnIntResult = Integer.parseInt(getReplaceText(getReplaceText(text, "$", ""), ",", ""));
        }

        return returnIntResult;
    }


    /**
     * Also removes every "." before parsing, so the decimal point is dropped rather than rounded:
     * "$1,234.56" becomes "123456" and returns 123456, and "12.5" returns 125.
     */
    public static int getIntAtString2(String text)
    {
        int returnIntResult;

        if(isStrEmpty(text) == true)
        {
            returnIntResult = 0;
        }
        else
        {
            returnIntResult = Integer.parseInt(getReplaceText(getReplaceText(getReplaceText(text, ".", ""), "$", ""), ",", ""));
        }

        return returnIntResult;
    }


    /*****************************
     *    THIS FUNCTION IS
     *   RETURN  Double VALUE
     * ****************************/
    public static Double getDoubleAtString(String text)
    {
        // Strips the same characters as getIntAtString but parses a double, so "$1,234.56" gives
        // 1234.56; null or empty gives 0.0, and other non-numeric text throws
        // NumberFormatException.
        Double returnDoubleResult = Double.valueOf(0);

        if(isStrEmpty(text) == true) {
            returnDoubleResult = Double.valueOf(0);
        }
        else {
            returnDoubleResult = Double.parseDouble(getReplaceText(getReplaceText(text, "$", ""), ",", ""));
        }

        return returnDoubleResult;
    }

    /*****************************
     *    THIS FUNCTION IS
     *   RETURN COMMA STRING (Double)
     * ****************************/
    public static String getCommaStringForDouble(String paramStr)
    {
        // Strips "$" and ",", rounds to two decimals through getStringFormatNumber, then regroups
        // with thousands separators and pads the fraction to exactly two digits. For "1234.5":
        // 1234.5 formats as "1234.50", parses back to 1234.5, DecimalFormat gives "1,234.5", and
        // the padding step yields "1,234.50". For "1000", DecimalFormat drops the fraction to give
        // "1,000", so ".00" is appended.
        String returnStr = "";

        if(isStrEmpty(paramStr) == false)
        {
            String tempStrAtComma = getReplaceText(getReplaceText(paramStr, "$", ""), ",", "");
            Double tempDbl1 = Double.parseDouble(tempStrAtComma);
            String tempStrAtComma2 = getStringFormatNumber(tempDbl1, "2");
            Double tempDbl = Double.parseDouble(tempStrAtComma2);
            DecimalFormat df = new DecimalFormat("###,###.##");         // 데시멀 포맷을 써서 콤마 붙여준다. String으로 리턴

            // 리턴 스트링
            returnStr = df.format(tempDbl);

            // The pattern "###,###.##" leaves out a zero fraction entirely and drops a trailing
            // zero in the fraction, which is why both branches below are needed.
            if(returnStr.indexOf(".") == -1)         // 소숫점이 발견이 되지 않았을 때
            {
                returnStr = returnStr + ".00";
            }
            else
            {
                // The formatted text holds exactly one dot here, so the split gives two parts; a
                // one-digit fraction such as "5" becomes "50".
                String[] tempReturnStr2 = returnStr.split("\\.");
                String tempFirstStr = tempReturnStr2[0];
                String tempSecondStr = tempReturnStr2[1];

                if(tempSecondStr.length() < 2)
                {
                    tempSecondStr = tempSecondStr + "0";
                }
                returnStr = tempFirstStr + '.' + tempSecondStr;
            }
        }

        // 값이 비어있으면 0.00 을 리턴함
        if(isStrEmpty(returnStr) == true)
        {
            returnStr = "0.00";
        }

        return returnStr;
    }


    /*****************************
     *    THIS FUNCTION IS
     *   RETURN COMMA STRING (Long)
     * ****************************/
    public static String getCommaStringForLong(String paramStr)
    {
        // Parses the stripped text as a whole number and adds grouping plus ".00", so "1234567"
        // returns "1,234,567.00". Text with a decimal point makes Long.parseLong throw, and null
        // or empty input returns "" rather than "0.00".
        String returnStr = "";

        if(isStrEmpty(paramStr) == false)
        {
            Long tempLng = Long.parseLong(getReplaceText(getReplaceText(paramStr, "$", ""), ",", ""));
            DecimalFormat df = new DecimalFormat("###,###.##");         // 데시멀 포맷을 써서 콤마 붙여준다. String으로 리턴

            // 리턴 스트링
            returnStr = df.format(tempLng);
            // A long formatted with this pattern never contains a dot, so the ".00" branch is the
            // one always taken.
            if(returnStr.indexOf(".") == -1)         // 소숫점이 발견이 되지 않았을 때
            {
                returnStr = returnStr + ".00";
            }
        }

        return returnStr;
    }


    /*****************************
     *    THIS FUNCTION IS
     *   RETURN COMMA STRING ( Integer)
     * ****************************/
    public static String getCommaStringForInteger(String paramStr)
    {
        // Works like getCommaStringForLong but within int range and without ".00": "1234567"
        // returns "1,234,567". Values outside int range throw NumberFormatException, and null or
        // empty input returns "".
        String returnStr = "";

        if(isStrEmpty(paramStr) == false)
        {
            int tempInt = Integer.parseInt(getReplaceText(getReplaceText(paramStr, "$", ""), ",", ""));
            DecimalFormat df = new DecimalFormat("###,###.##");         // 데시멀 포맷을 써서 콤마 붙여준다. String으로 리턴

            // 리턴 스트링
            returnStr = df.format(tempInt);
        }

        return returnStr;
    }



    /*****************************
     *    THIS FUNCTION IS
     *   숫자를 지정한 소수점 자릿수의 문자열로 변환하는 펑션
     * ****************************/
    public static String getStringFormatNumber (   Object value, String decimalPlaces  ) {
        // Builds a "%.Nf" pattern from decimalPlaces, so (3.14159, "2") gives "3.14" and (2.0,
        // "2") gives "2.00". The value must be a floating-point type such as Double, because %f
        // throws IllegalFormatConversionException for other types.
        String formatString      = "0";  // default

        if ( value != "" ) {
            formatString = String.format( "%." + decimalPlaces + "f", value );
        }
        return formatString;
    }

    /*****************************
     *    THIS FUNCTION IS
     *   입력한 텍스트 변환하여 리턴 ( Replace )
     * ****************************/
    public static String getReplaceText(String tempStr, String target, String replacement)
    {
        // Replaces every literal occurrence of target, with no regular expression involved, so
        // "$1,000" with target "," gives "$1000"; null or empty input yields "" instead of
        // throwing.
        String returnStr = "";

        if(isStrEmpty(tempStr) == false)
        {
            returnStr = tempStr.replace(target, replacement);
        }

        return returnStr;
    }


    /*****************************
     *    THIS FUNCTION IS
     *   DB에 텍스트 삽입시 에러 방지를 위한 펑션   ( ' ) 특수문자 처리
     * ****************************/
    public static String getDBTextAfterChecked(String tempStr, int checkType)
    {
        // Type 0 doubles each single quote so the text can sit inside a quoted SQL literal,
        // turning "O'Neil" into "O''Neil"; any other type reverses this for text read back from
        // the database. Null or empty input gives "" in both modes.
        String returnStr = "";

        if(checkType == 0)
        {
            if(isStrEmpty(tempStr) == false)
            {
                returnStr = getReplaceText(tempStr, "'", "''");
            }
        }
        else
        {
            if(isStrEmpty(tempStr) == false)
            {
                returnStr = getReplaceText(tempStr, "''", "'");
            }
        }

        return returnStr;
    }























    /*****************************
     *    THIS FUNCTION IS
     *   KEYPAD 감춰주는 펑션
     * ****************************/
    public static void setKeyPadHide(Context context, View view) {
        // Does nothing if either argument is null; the view only supplies the window token whose
        // soft keyboard is closed, with flags 0.
        if(context != null && view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * THIS FUNCTION IS
     * DISPLAY MESSAGE FOR USER
     *
     * @param paramContext  ACTIVITY 혹은 APPLICATION
     * @param paramTitle    TITLE
     * @param paramMsg      MESSAGE
     * @param paramButtonTxt    FOR NEXT BUTTON
     */
    public static void displayDialog(Context paramContext, String paramTitle, String paramMsg, String paramButtonTxt)
    {
        // 다이얼로그 생성
        AlertDialog.Builder popDialog = new AlertDialog.Builder(paramContext);
        // The single button only dismisses the dialog. The call returns right after show, so
        // callers do not wait for the user to answer.
        popDialog.setTitle(paramTitle).setMessage(paramMsg).setPositiveButton(paramButtonTxt, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // nothing
            }
        }).show();
    }




    /*****************************
     *    THIS FUNCTION IS
     *   --- 판매코드 만들어주는 함수
     * ****************************/
    public static String makeSalesCode()
    {
        // Builds month, day and year text from DateMethodClass and then appends 20 random
        // characters, each either an uppercase letter from 'A' to 'Z' (65 plus 0..25) or a single
        // digit, with equal chance. Codes made on the same day differ only in that random tail,
        // and nothing checks for duplicates.
        String tempDay = DateMethodClass.nowDayGet();
        String tempMonth = DateMethodClass.nowMonthGet();
        String tempYear = DateMethodClass.nowYearGet();

        StringBuffer buf = new StringBuffer();
        buf.append(tempMonth).append(tempDay).append(tempYear);

        Random rnd = new Random();
        for (int i = 0; i < 20; i++) {
            // 대문자 알파벳 또는 숫자를 랜덤으로 붙인다
            if (rnd.nextBoolean()) {
                buf.append((char) (rnd.nextInt(26) + 65));
            } else {
                // Appending the int writes it as one decimal digit, 0 to 9.
                buf.append((rnd.nextInt(10)));
            }
        }
        return buf.toString();
    }


    /*****************************
     *    THIS FUNCTION IS
     *   --- 반품코드 만들어주는 함수
     * ****************************/
    public static String makeReturnCode()
    {
        // Gives a sales code with a leading "R", so a return code is one character longer than a
        // sales code made on the same day.
        return "R"+makeSalesCode();
    }


    /*****************************
     *    THIS FUNCTION IS
     *   --- 홀드코드 만들어주는 함수
     * ****************************/
    public static String makeHoldCode()
    {
        // Built the same way as makeSalesCode but with a 15-character random tail, so hold codes
        // are five characters shorter than sales codes from the same day.
        String tempDay = DateMethodClass.nowDayGet();
        String tempMonth = DateMethodClass.nowMonthGet();
        String tempYear = DateMethodClass.nowYearGet();

        StringBuffer buf = new StringBuffer();
        buf.append(tempMonth).append(tempDay).append(tempYear);

        Random rnd = new Random();
        for (int i = 0; i < 15; i++) {
            // 대문자 알파벳 또는 숫자를 랜덤으로 붙인다
            if (rnd.nextBoolean()) {
                buf.append((char) (rnd.nextInt(26) + 65));
            } else {
                buf.append((rnd.nextInt(10)));
            }
        }
        return buf.toString();
    }


    /*****************************
     *    THIS FUNCTION IS
     *   판매 유형 ( 일반, 결제, 기기 )
     *   S = 일반 판매(Sales) P = 결제(payment) G = 기기(Gear)
     * ****************************/
    public static String getSaveType(String tempType)
    {
        // Maps "0", "1" and "2" to "S", "P" and "G"; any other value, null or empty returns "".
        String retStr = "";

        if(isStrEmpty(tempType) == false)
        {
            switch (tempType)
            {
                case "0":       // 일반 판매
                    retStr = "S";
                    break;
                case "1":       // 결제
                    retStr = "P";
                    break;
                case "2":       // 기기
                    retStr = "G";
                    break;
            }
        }
        return retStr;
    }


    /*****************************
     *    THIS FUNCTION IS
     *   날짜포멧 변경해주는 펑션
     * ****************************/
    public static String convertDate(String paramDate)
    {
        // Splits on "-", "/" or "." and reorders three parts into month-day-year joined with
        // dashes. If the first part is four characters, the input is read as year-month-day, so
        // parts Y, M, D become M-D-Y; if it is two characters, parts a, b, c become c-a-b. Any
        // other part count or first-part length returns "".
        String returnDate = "";

        if(isStrEmpty(paramDate) == false)
        {
            String[] tempSplitStr = null;

            if(paramDate.indexOf("-") > -1)
            {
                tempSplitStr = paramDate.split("-");
            }

            // When the text contains more than one kind of separator, the later check wins: "."
            // overrides "/", which overrides "-".
            if(paramDate.indexOf("/") > -1)
            {
                tempSplitStr = paramDate.split("/");
            }

            if(paramDate.indexOf(".") > -1)
            {
                tempSplitStr = paramDate.split("\\.");
            }


            if(tempSplitStr != null && tempSplitStr.length == 3)
            {
                if(tempSplitStr[0].length() == 4)
                {
                    returnDate = tempSplitStr[1] + "-" + tempSplitStr[2] + "-" + tempSplitStr[0];
                }

                if(tempSplitStr[0].length() == 2)
                {
                    returnDate = tempSplitStr[2] + "-" + tempSplitStr[0] + "-" + tempSplitStr[1];
                }
            }
            else
            {
                returnDate = "";
            }
        }

        return returnDate;
    }


    /*****************************
     *    THIS FUNCTION IS
     *   UI화면 가로 사이즈로 비율 구하고 폰트 사이즈 조절 하기 위해 해주는 함수
     * ****************************/
    public static float getGlobalFontSize()
    {
        // Scales fonts down on narrow screens. Below 1100 pixels the ratio is the real width over
        // the basic width, so 720 / 1440 = 0.5; at 1100 or more, or if either width is not
        // positive, it stays 1.
        float tabletWidthRatio = 1f;

        if(thisTabletRealWidth > 0 && tabletBasicWidth > 0)
        {
            if(thisTabletRealWidth < 1100)
            {
                tabletWidthRatio = (float)((double)thisTabletRealWidth / tabletBasicWidth);
            }
            else
            {
                tabletWidthRatio = 1f;
            }

        }

        return tabletWidthRatio;
    }

    /*****************************
     *    THIS FUNCTION IS
     *   오너 휴대폰 번호가 비어있으면 경고 메세지를 표시한다.
     * ****************************/
    public static void checkIsOwnerPhoneNumber(Context paramContext)
    {
        // Reads the static ownerPhoneNumber field, not an argument, and only shows a dialog when
        // that field is null or empty; it neither blocks nor closes anything.
        if(GlobalMemberValues.isStrEmpty(ownerPhoneNumber) == true)
        {
            // 메세지 표현,, 팝업으로
            displayDialog(paramContext, "Warning", "You can not close the window because the amount paid", "Close");
        }

    }



    /*****************************
     *    THIS FUNCTION IS
     *   APP 시작시 강제 가로, 세로 모드에 따라서 설정
     * ****************************/
    public  static void setActivityOrientation(Activity paramActivity, Context paramContext, int paramLandScape)
    {
        // Values 0, 1 and 2 select landscape, reverse landscape and sensor portrait, matching
        // PORTRAITORLANDSCAPE's values; any other value leaves the activity's requested
        // orientation unchanged.
        switch (paramLandScape)
        {
            case 0:     // 가로 모드
                paramActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case 1:     // 반대 가로 모드
                paramActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                break;
            case 2:     // 센서 세로 모드
                paramActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                break;
        }
    }



    /*****************************
     *    THIS FUNCTION IS
     *   NFC 가 꺼져 있으면 NFC 설정 화면으로 이동할지 묻는다.
     * ****************************/
    public  static void checkNFCSettings(NfcAdapter paramNfcAdapter, Activity paramActivity, Context paramContext)
    {
        // The adapter must be non-null. When NFC is off, the dialog offers the system settings
        // screen, and either answer finishes paramActivity, so the caller closes whether or not
        // the user goes to settings; when NFC is on, nothing happens.
        if(!paramNfcAdapter.isEnabled())
        {
            AlertDialog.Builder alertDlgBuilder = new AlertDialog.Builder(paramContext);
            alertDlgBuilder.setTitle("NFC Settings")
                    .setMessage("You need allow the NFC permission")
                    .setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Above API level 16 the NFC settings screen is opened
                                    // directly; otherwise the general wireless settings screen is
                                    // opened.
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                                        paramActivity.startActivity(
                                                new Intent(Settings.ACTION_NFC_SETTINGS));
                                    } else {
                                        paramActivity.startActivity(
                                                new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                                    }

                                    paramActivity.finish();
                                }
                            })
                    .setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    paramActivity.finish();
                                }
                            })
                    .show();
        }

    }


    /*****************************
     *    THIS FUNCTION IS
     * APP INSTANCE ID
     * ****************************/
    public static void sendAppInstanceIdByApi(Context paramContext, String paramAppInstanceId)
    {
        // Uploads at most once per process: the call is skipped when APPINSTANCEIDUP is already 1
        // or when GLOBALNETWORKSTATUS is 0 or less. STORE_INDEX and STATION_CODE come from the
        // static fields, so store information must be set first, and all values are concatenated
        // into the query string as they are, without URL encoding.
        Log.i("AppInstanceIDUp", "APPINSTANCEIDUP : " + APPINSTANCEIDUP + "\n" );
        if ( APPINSTANCEIDUP == 0 && GlobalMemberValues.GLOBALNETWORKSTATUS > 0  )           // appinstance id 업로드 여부 ( 0 = 업로드 안됨, 1 = 업로드 됨 )
        {
            String strParams = "sidx=" + STORE_INDEX + "&stcode=" + STATION_CODE + "&appinstanceid=" + paramAppInstanceId;
            Log.i("sendAppInstanceIdByApi", "strParams : " + strParams + "\n" );
            String returnValue = uploadAppInstanceId(paramContext, strParams);
            Log.i("sendAppInstanceIdByApi", "returnValue : " + returnValue + "\n" );

            // Only "success" marks the upload as done. "noemp", "nostore", "nostation", "dberror",
            // any other text and an empty result all leave the flag at 0, so the next call
            // retries.
            if(!isStrEmpty(returnValue)) {        // appinstance id 업로드 여부 ( 0 = 업로드 안됨, 1 = 업로드 됨 )
                switch (returnValue) {
                    case "success" :
                        APPINSTANCEIDUP = 1;
                        break;
                    case "noemp" :
                        break;
                    case "nostore" :
                        break;
                    case "nostation" :
                        break;
                    case "dberror" :
                        break;
                }   // end of switch
            }

        }

    }





    /* SERVICE CHECK */
    public static boolean isServiceRunningCheck(Context paramContext, String paramPackageName)
    {
        // Compares paramPackageName with each running service's class name, so the caller must
        // pass a fully qualified service class name. The loop logs every service and keeps going
        // after a match, and the result is true if any service matched.
        boolean returnValue = false;

        ActivityManager manager = (ActivityManager)paramContext.getSystemService(Activity.ACTIVITY_SERVICE);

        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE))
        {
            // 현재 실행중인 서비스의 클래스명 보여주기 위한 로그
            Log.i("ServiceActiveCheck", "실행중인 앱 : " + service.service.getClassName() + "\n" );
            if (paramPackageName.equals(service.service.getClassName())) {
                returnValue =  true;
            }
        }

        return returnValue;
    }


    /* APP 사용자 권한 체크 */
    public static boolean getAppPermission(Context paramContext, String paramPhoneNumber)
    {
        // Calls getCheckAppPermission and reads the second "||"-separated field of the reply; the
        // result is true only when that field is exactly "Y". A reply without the separator, or
        // an empty one, including a timeout, gives false.
        boolean returnValue = false;

        String appPermissionReturnValue = getCheckAppPermission(paramContext, paramPhoneNumber);

        if(!isStrEmpty(appPermissionReturnValue))
        {
            String[] arrAppPermission = appPermissionReturnValue.split(GlobalMemberValues.STRSPLITTER1);

            if(arrAppPermission.length > 1 && !isStrEmpty(arrAppPermission[1]))
            {
                if(arrAppPermission[1] == "Y" || arrAppPermission[1].equals("Y"))
                {
                    returnValue = true;
                }
            }
        }
        else
        {
            returnValue = false;
        }

        return returnValue;
    }

    /* APP 사용자 권한 리턴 값 함수 */
    public static String getCheckAppPermission(Context paramContext, String paramPhoneNumber)
    {
        // Starts the permission-check request, sleeps for API_THREAD_TIME (1000 ms) on the calling
        // thread, then returns mReturnValue only if the request has set mFlag by then. Otherwise,
        // or if the sleep is interrupted, it returns "". An empty phone number shows a warning
        // dialog and returns "" without calling the API. The three API wrappers below follow the
        // same wait-then-read pattern.
        String returnValue = "";

        if(!isStrEmpty(paramPhoneNumber))
        {
            API_admin_app_permission_check apicheckInstance = new API_admin_app_permission_check(paramContext, paramPhoneNumber);
            apicheckInstance.execute(null, null, null);
            try {
                Thread.sleep(API_THREAD_TIME);              // api 데이터 리턴받을 때 까지 대기
                if (apicheckInstance.mFlag == true)
                {
                    returnValue = apicheckInstance.mReturnValue;
                }
            } catch (InterruptedException e) {
            }

        }
        else
        {
            displayDialog(paramContext, "Waraning", "Enter Phone Number", "Close");
        }

        return returnValue;
    }


    /* API : APP INSTANCE ID 를 클라우드에 업로드하고 결과값을 리턴한다. */
    public static String uploadAppInstanceId(Context paramContext, String strParams)
    {
        // Uses the same fixed wait as getCheckAppPermission, with strParams already formatted by
        // the caller as a query string; sendAppInstanceIdByApi compares the returned text against
        // its known status words.
        String returnValue = "";

        if(!isStrEmpty(strParams))
        {
            API_appinstanceidupload_tocloud apiAppInstanceIdIns = new API_appinstanceidupload_tocloud(paramContext, strParams);
            apiAppInstanceIdIns.execute(null, null, null);
            try {
                Thread.sleep(API_THREAD_TIME);              // api 데이터 리턴받을 때 까지 대기
                if (apiAppInstanceIdIns.mFlag == true)
                {
                    returnValue = apiAppInstanceIdIns.mReturnValue;
                }
            } catch (InterruptedException e) {
            }

        }
        else
        {
            displayDialog(paramContext, "Waraning", "No App Instance ID Information", "Close");
        }

        return returnValue;
    }


    /* API : 스테이션 정보를 조회한다. */
    public static String getCheckStationInformation(Context paramContext, String paramStoreCode)
    {
        // Looks up station information by store code, with the same one-second wait; it returns an
        // empty result on timeout, interruption or empty input.
        String returnValue = "";

        if(!isStrEmpty(paramStoreCode))
        {
            API_storeinformation_check apicheckInstance = new API_storeinformation_check(paramContext, paramStoreCode);
            apicheckInstance.execute(null, null, null);
            try {
                Thread.sleep(API_THREAD_TIME);              // api 데이터 리턴받을 때 까지 대기
                if (apicheckInstance.mFlag == true)
                {
                    returnValue = apicheckInstance.mReturnValue;
                }
            } catch (InterruptedException e) {
            }

        }
        else
        {
            displayDialog(paramContext, "Waraning", "Enter Station Code", "Close");
        }

        return returnValue;
    }

    /* API : 스테이션 정보를 조회한다. 스테이션 코드로만 */
    public static String getCheckStationInformationByStcode(Context paramContext, String paramStationCode)
    {
        // Works like getCheckStationInformation, but the request takes only a station code.
        String returnValue = "";

        if(!isStrEmpty(paramStationCode))
        {
            API_storeinformationbystcode_check apicheckInstance = new API_storeinformationbystcode_check(paramContext, paramStationCode);
            apicheckInstance.execute(null, null, null);
            try {
                Thread.sleep(API_THREAD_TIME);              // api 데이터 리턴받을 때 까지 대기
                if (apicheckInstance.mFlag == true)
                {
                    returnValue = apicheckInstance.mReturnValue;
                }
            } catch (InterruptedException e) {
            }

        }
        else
        {
            displayDialog(paramContext, "Waraning", "Enter Station Code", "Close");
        }

        return returnValue;
    }


    /* 네트워크 미접속 화면을 오픈시킨다. */
    public static void openNetworkNotConnected()
    {
        // Depends on MainActivity.mContext and MainActivity.mActivity already being set, because
        // it uses them instead of a passed-in context; the new screen slides in from the bottom.
        Intent cloudWebPageAtNotConnectionIntent = new Intent(MainActivity.mContext.getApplicationContext(), NetworkNotConnection.class);
        MainActivity.mActivity.startActivity(cloudWebPageAtNotConnectionIntent);
        MainActivity.mActivity.overridePendingTransition(R.anim.act_in_bottom, R.anim.act_out_bottom);               // 사라지고 나타나고
    }



    /*****************************
     *    THIS FUNCTION IS
     *   매장 정보를 전역변수에 SET 시켜주는 부분.
     * ****************************/
    public static void setStoreInformation(String paramSid, String paramScode, String paramStoreIndex, String paramSalonname, String paramStorename, String paramAppColorType)
    {
        // Overwrites six static store fields, including STORE_INDEX, which sendAppInstanceIdByApi
        // reads, and SALON_CODE, which openHomeUrl reads; paramSalonname goes into SALON_NAME, and
        // STATION_CODE and COMPANY_NAME are left as they were.
        SALON_SID = paramSid;
        SALON_CODE = paramScode;
        SALON_NAME = paramSalonname;
        STORE_INDEX = paramStoreIndex;
        STORE_NAME = paramStorename;
        APP_COLOR_TYPE = paramAppColorType;

    }



    /*****************************
     *    THIS FUNCTION IS
     *   어플 완전 종료 펑션
     * ****************************/
    public static void setCloseAndroidAppMethod(Activity paramActivity)
    {
        // Resets the open counters, then finishes every activity in the task and ends the process
        // with System.exit(0), so no code after this call runs.
        SPLASHCOUNT = 0;
        APPOPENCOUNT = 0;
        WEBVIEWOPENCOUNT = 0;
        ActivityCompat.finishAffinity(paramActivity);
        System.exit(0);
    }


    /*****************************
     *    THIS FUNCTION IS
     * 선택된 가게가 있는지 판단하여 ( companyinfo 테이블 데이터 유무 확인 후 ) setAppInfo 호출
     * ****************************/
    public static void checkStore(Activity paramActivity, Context paramContext)
    {
        // Counts every companyinfo row regardless of delyn, and only when at least one row exists
        // calls setAppInfo with no selected store and with the main screen opening enabled; if no
        // row has delyn 'N', setAppInfo then changes nothing.
        DatabaseInit dbInit = new DatabaseInit(paramContext);
        String strQuery = "select count(idx) from companyinfo";
        int cntCompany = GlobalMemberValues.getIntAtString(dbInit.dbExecuteReadReturnString(strQuery));

        if(cntCompany > 0) {
            setAppInfo(paramActivity, paramContext, cntCompany, true, "");
        }

    }


    /*****************************
     *    THIS FUNCTION IS
     *   SQLITE 상에 companyinfo 테이블에서 현재 app 이 사용하는 상점의 scode, sidx, sid 등의 값을 전역변수에 세팅시켜준다.
     *   paramCompanyCount ( 저장된 매장의 갯수 )
     * ****************************/
    public static void setAppInfo(final Activity paramActivity, Context paramContext, int paramCompanyCount, boolean paramIsIntentOpen, String paramSelectedSidx)
    {
        // Selects stores whose delyn is 'N', optionally only the one matching paramSelectedSidx,
        // and when more than one store is saved keeps only the oldest by wdate. Only the first row
        // is used; if none matches, no static field changes and no screen opens.
        String strQuery = "select scode, sidx, stcode, companyname, storename, sid, appColorType  from companyinfo  where delyn = 'N' ";

        if(GlobalMemberValues.isStrEmpty(paramSelectedSidx) == false)                   // 각 매장 클릭시 매장 sidx 값을 전달한다. 그 값이 있어야한다.
        {
            // The sidx has its quotes doubled by getDBTextAfterChecked before it is placed inside
            // the quoted SQL literal.
            strQuery += " and sidx = '" + getDBTextAfterChecked(paramSelectedSidx, 0) + "' ";
        }

        if(paramCompanyCount > 1)
        {
            strQuery += " order by wdate asc limit 1 ";
        }

        DatabaseInit dbInit = new DatabaseInit(paramContext);
        Cursor dbCursor = dbInit.dbExecuteRead(strQuery);
        String tempScode = "";
        String tempSidx = "";
        String tempStcode = "";
        String tempCompanyname = "";
        String tempStorename = "";
        String tempSid = "";
        String tempAppColorType = "";

        if (dbCursor.getCount() > 0)
        {
            if (dbCursor.moveToFirst())
            {
                // Each column goes through type 1, which turns doubled quotes back into single
                // ones; the indexes follow the select list, so 0 is scode, 1 is sidx, 2 is stcode
                // and so on up to 6 for appColorType.
                tempScode = getDBTextAfterChecked(dbCursor.getString(0), 1);
                tempSidx = getDBTextAfterChecked(dbCursor.getString(1), 1);
                tempStcode = getDBTextAfterChecked(dbCursor.getString(2), 1);
                tempCompanyname = getDBTextAfterChecked(dbCursor.getString(3), 1);
                tempStorename = getDBTextAfterChecked(dbCursor.getString(4), 1);
                tempSid = getDBTextAfterChecked(dbCursor.getString(5), 1);
                tempAppColorType = getDBTextAfterChecked(dbCursor.getString(6), 1);

                // 모든 전역 변수를 셋팅한다.
                GlobalMemberValues.setStoreInformation(tempSid, tempScode, tempSidx, tempCompanyname, tempStorename, tempAppColorType);

                // 메인 화면 오픈
                if(paramIsIntentOpen == true)
                {
                    // Opening MainActivity and finishing the caller replaces the current screen;
                    // with paramIsIntentOpen false, only the static fields are updated.
                    Intent intent = new Intent(paramContext, MainActivity.class);
                    paramActivity.startActivity(intent);
                    paramActivity.overridePendingTransition(R.anim.anim_slide_in_top, R.anim.anim_slide_out_top);

                    paramActivity.finish();
                }
            }
        }
        dbCursor.close();
    }


     /**
     * 저장기능이 구현 되있는 SharedPreferences 객체 생성하는 펑션
     *
     * @param paramContext 	: 액티비티 객체
     * @param paramXmlKeyValue : xml 파일 이름
     * @param paramTagValueName : Tag 값 이름
     * @param paramLoginYN : 로그인 여부 판단
     */
    public static void setSharedPreferencesLogin(Context paramContext, String paramXmlKeyValue, String paramTagValueName, String paramLoginYN)
    {
        // commit writes synchronously and returns only after the value is stored, overwriting any
        // earlier value under the same tag.
        SharedPreferences sf = paramContext.getSharedPreferences(paramXmlKeyValue, Context.MODE_PRIVATE);				// (NAME,MODE)   // 모든 activity 에서 사용할 수 있음.
        SharedPreferences.Editor editor = sf.edit();											// 수정하려면 에디터 객체 필요
        editor.putString(paramTagValueName, paramLoginYN);
        editor.commit();	// 적용시 저장함
    }



    /*****************************
     *    THIS FUNCTION IS
     *   -- 인트로 등록 화면을 오픈한다.
     * ****************************/
    public static void openIntroRegister(final Activity paramActivity, Context paramContext)
    {
        // Opens IntroRegister over the current activity without finishing it, so back navigation
        // returns to the caller.
        Intent introRegIntent = new Intent(paramContext, IntroRegister.class);
        paramActivity.startActivity(introRegIntent);
        paramActivity.overridePendingTransition(R.anim.act_in_bottom, R.anim.act_out_bottom);               // 사라지고 나타나고

    }


    /*****************************
     *    THIS FUNCTION IS
     *   홈화면 클릭시 방문 페이지로 오픈
     * ****************************/
    public static void openHomeUrl(WebView paramWebView)
    {
        // Builds the home page address from the static store code, store index, app instance id
        // and owner phone number, appended as they are without URL encoding; empty fields produce
        // empty query values.
        String tempUrl = WebUrlString.URL_USER_BOTTOM_01 + "?user_scode=" + GlobalMemberValues.SALON_CODE + "&sidx=" + GlobalMemberValues.STORE_INDEX + "&deviceid=" + GlobalMemberValues.APP_INSTANCE_ID + "&stel=" + GlobalMemberValues.ownerPhoneNumber;
        paramWebView.loadUrl(tempUrl);
    }


    /*****************************
     *    THIS FUNCTION IS
     *   어플 종료 여부를 묻는 다이얼로그 표시
     * ****************************/
    public static void setCloseAndroidApp(final Activity paramActivity)                        // 어플 종료 펑션
    {
        // Asks before quitting: "No" only dismisses the dialog, and "Yes" runs
        // setCloseAndroidAppMethod, which finishes all activities and ends the process.
        //AlertDialog.Builder에 정의된 메소드들을 체이닝 형태로 호출한다.
        new AlertDialog.Builder(paramActivity)
                .setTitle("Salon App")
                .setMessage("Do you want to quit?")
                .setNegativeButton("No",null)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        GlobalMemberValues.setCloseAndroidAppMethod(paramActivity);
                    }
                })
                .show();
    }



    /*****************************
     *    THIS FUNCTION IS
     *   메인 웹뷰에 값을 전달하여 url 문자열에 해당하는 값으로 오픈해준다.
     * ****************************/
    public static void goWebPageOnMainWebView(String paramCode)
    {
        // Reduces NFC tag text, which may be a full mobile web address, to a bare code and opens
        // the matching page in MainWebView.mwv_mobileWebView, so that static web view must already
        // exist. Null or empty input does nothing.
        if(isStrEmpty(paramCode) == false)
        {
            Log.i("NFCTAG", "nfc : " + paramCode + "\n");

            String webUrlPath = GlobalMemberValues.getReplaceText(paramCode, GlobalMemberValues.MOBILE_WEB_ROOT_URL, "");               // 엔에프시 태그값은 url 까지 전체가 들어온다. 그래서 url 주소는 빼고 값만 사용해야해서 변경시킨다.
            webUrlPath = GlobalMemberValues.getReplaceText(webUrlPath, "/order/", "");         // 아래들도같음.
            // Full page names are removed before their parameter names: removing "stcode" first
            // would leave "sitedoor_.asp", which no later step strips. The same holds for
            // "sitedoor_sidx.asp" before "sidx" and for "/order/" before "/".
            webUrlPath = GlobalMemberValues.getReplaceText(webUrlPath, "sitedoor_stcode.asp", "");
            webUrlPath = GlobalMemberValues.getReplaceText(webUrlPath, "stcode", "");

            webUrlPath = GlobalMemberValues.getReplaceText(webUrlPath, "sitedoor_sidx.asp", "");
            webUrlPath = GlobalMemberValues.getReplaceText(webUrlPath, "sidx", "");
            webUrlPath = GlobalMemberValues.getReplaceText(webUrlPath, "sitedoor_menu.asp", "");
            webUrlPath = GlobalMemberValues.getReplaceText(webUrlPath, "svcIdx", "");
            webUrlPath = GlobalMemberValues.getReplaceText(webUrlPath, "/", "");
            webUrlPath = GlobalMemberValues.getReplaceText(webUrlPath, "=", "");
            webUrlPath = GlobalMemberValues.getReplaceText(webUrlPath, "?", "");

            Log.i("filteringtagvalue", "value : " +  webUrlPath + "\n");

            String replaceNfcTagValue = "";

            // More than 16 remaining characters are treated as a station code and sent unchanged.
            // Otherwise only digits are kept, and their count picks the page: a tag holding the
            // root URL followed by "/sitedoor_sidx.asp?sidx=1234" reduces to "1234", which is four
            // digits, and opens MOBILE_WEB_STORE_URL + "sidx=1234".
            if(webUrlPath.length() > 16)                    // 16 자리를 넘으면 이 경우 스테이션 코드가 된다.
            {
                replaceNfcTagValue = GlobalMemberValues.MOBILE_WEB_STORE_STCODE_URL + "stcode=" + webUrlPath;
                Log.i("NFCTAG", "station code : " + webUrlPath + "\n");
                MainWebView.mwv_mobileWebView.loadUrl(replaceNfcTagValue);
            }
            else
            {
                String tagValue = webUrlPath.replaceAll("[^0-9]", "");          // 다 지우고 숫자만 남기기
                int lenTagValue = tagValue.length();            // 길이구하기

                switch (lenTagValue)                            // 길이값에 따라 해당 url 로 오픈한다.
                {
                    // getIntAtString drops leading zeros, so a tag value of "0012" opens sidx=12.
                    case 4:
                        int paramStoreIdx = GlobalMemberValues.getIntAtString(tagValue);           // 4자리는 sidx 가 된다.
                        replaceNfcTagValue = GlobalMemberValues.MOBILE_WEB_STORE_URL + "sidx=" + paramStoreIdx;
                        Log.i("NFCTAG", "sidx : " + paramStoreIdx + "\n");
                        MainWebView.mwv_mobileWebView.loadUrl(replaceNfcTagValue);
                        break;
                    // Eight digits are read as a menu index; any eight-digit value stays below the
                    // int limit, so the conversion cannot overflow.
                    case 8:
                        int paramMenuIdx = GlobalMemberValues.getIntAtString(tagValue);            // 8자리는 메뉴 idx 가 된다.
                        replaceNfcTagValue = GlobalMemberValues.MOBILE_WEB_MENU_URL + "svcIdx=" + paramMenuIdx;
                        Log.i("NFCTAG", "menuidx : " + paramMenuIdx + "\n");
                        MainWebView.mwv_mobileWebView.loadUrl(replaceNfcTagValue);
                        break;
                    // Any other digit count opens nothing and leaves the web view as it is.
                    default:

                        break;

                }
            }
        }
    }




}
