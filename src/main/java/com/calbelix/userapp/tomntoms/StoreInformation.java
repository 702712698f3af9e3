/*
 * Confirms a store record passed as one delimited string in the "storeinformationstring" extra.
 * onCreate ends the screen unless the string splits into at least six fields. setContents shows
 * fields 3 and 4. Yes inserts the six fields into companyinfo, then on success sets the global
 * store fields and opens MainActivity with SalonIdx and Registered=Y. No hands control to the
 * intro registration screen. The raw string and its split array are shared by every step.
 */
package com.calbelix.userapp.tomntoms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Vector;

public class StoreInformation extends Activity {

	Activity mActivity;
	Intent mIntent;
	Context mContext;
	
	String getStoreInformationString = "";
	String[] getStoreInformationStringArr;

	private LinearLayout parentLn;
	private Button stInfoYesButton, stInfoNoButton;
	private TextView stInfoSalonNameTextView, stInfoStoreNameTextView; 
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalMemberValues.setActivityOrientation(this, this, 2);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_store_information);
        
        setFinishOnTouchOutside(false);
        
        // The store information string comes from the caller. An empty one, or one without the
        // six fields that setStoreInformation reads, ends the activity before any views are bound.
        mIntent = getIntent();
        if(mIntent != null){
        	getStoreInformationString = mIntent.getStringExtra("storeinformationstring");
        	if (GlobalMemberValues.isStrEmpty(getStoreInformationString)
        			|| getStoreInformationString.split(GlobalMemberValues.STRSPLITTER1).length < 6) {
        		GlobalMemberValues.displayDialog(this, "Warning", "No Store Information", "Close");
        		finish();
        		return;
			}
        }else{
        	finish();
        }
        
        setContents();
    }
	
	public void setContents() { 
		mActivity = this;
        mContext = this;
        
        stInfoSalonNameTextView = (TextView)findViewById(R.id.stInfoSalonNameTextView);
        stInfoStoreNameTextView = (TextView)findViewById(R.id.stInfoStoreNameTextView);
        stInfoYesButton = (Button)findViewById(R.id.stInfoYesButton);
        stInfoNoButton = (Button)findViewById(R.id.stInfoNoButton);
        
        stInfoYesButton.setOnClickListener(storeInfoBtnClickListener);
        stInfoNoButton.setOnClickListener(storeInfoBtnClickListener);
        
        // [0]회원ID||[1]그룹코드||[2]스토어IDX||[3]진흥원명||[4]계약점명
        getStoreInformationStringArr = getStoreInformationString.split(GlobalMemberValues.STRSPLITTER1);
        // When field 3 is empty, neither text view is set, and both keep their layout text even if
        // field 4 has a value.
        if ( !GlobalMemberValues.isStrEmpty(getStoreInformationStringArr[3])) {
        	stInfoSalonNameTextView.setText(getStoreInformationStringArr[3]);
        	stInfoStoreNameTextView.setText(getStoreInformationStringArr[4]);
		}
	}
	
	View.OnClickListener storeInfoBtnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.stInfoYesButton: 
				// The Yes path warns and finishes on an empty string; otherwise it inserts the
				// array split in setContents.
				if (GlobalMemberValues.isStrEmpty(getStoreInformationString)) {
            		GlobalMemberValues.displayDialog(mContext, "Warning", "No Store Information", "Close");
            		finish(); 
				}
				else {
					setStoreInformation(getStoreInformationStringArr);
				} 
				break;
				
			case R.id.stInfoNoButton: 
				// This activity is not finished here, so it stays below whatever openIntroRegister
				// shows.
				GlobalMemberValues.openIntroRegister(mActivity, mContext);
				break;
			}
		}
	}; 
	
	// SQL 문자열 리터럴용 작은따옴표 이스케이프
	private static String escapeSqlValue(String value) {
		// Doubling each single quote keeps the value inside its quoted SQL literal: O'Neil becomes
		// O''Neil, which SQLite reads back as O'Neil. A null stays null, and string concatenation
		// turns it into the text null.
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Maps the array by position: [0] to sid, [1] to scode, [2] to sidx, [3] to companyname, [4]
	 * to storename and [5] to appColorType. The sidx value is quoted, so the int column's affinity
	 * converts text such as '12' to 12.
	 */
	public void setStoreInformation(String[] paramStoreInformationString)
    {
    	// 데이터 삽입
    	Vector<String> strInsertQueryVec = new Vector<String>();
    	String strQuery = " insert into companyinfo ( ";
    	strQuery += "  sid, scode, sidx, companyname, storename, appColorType ";
    	strQuery += "  ) values ( ";
    	strQuery += "  '" + escapeSqlValue(paramStoreInformationString[0]) + "', ";
    	strQuery += "  '" + escapeSqlValue(paramStoreInformationString[1]) + "', ";
    	strQuery += "  '" + escapeSqlValue(paramStoreInformationString[2]) + "', ";
    	strQuery += "  '" + escapeSqlValue(paramStoreInformationString[3]) + "', ";
    	strQuery += "  '" + escapeSqlValue(paramStoreInformationString[4]) + "', ";
    	strQuery += "  '" + escapeSqlValue(paramStoreInformationString[5]) + "' ";
    	strQuery += " )";
    	strInsertQueryVec.addElement(strQuery);

    	for (String tempQuery : strInsertQueryVec) {
			// log
			Log.i("stationInformationClass", "query : " + tempQuery + "\n");
		}

    	// The single insert runs as a transaction, and the returned string decides success below.
    	DatabaseInit dbInit = new DatabaseInit(mContext);
    	String returnResult = dbInit.dbExecuteWriteForTransactionReturnResult(strInsertQueryVec);
    	
    	// A result of "N" or "" counts as failure, which warns and stays on this screen. The
    	// in-memory store fields are set only on success.
    	if (returnResult == "N" || returnResult == "" ) {
			GlobalMemberValues.displayDialog(mContext, "Warning", "Database Error", "Close");
			return;
		} else {
			GlobalMemberValues.setStoreInformation(	paramStoreInformationString[0], 
													paramStoreInformationString[1], 
													paramStoreInformationString[2], 
													paramStoreInformationString[3], 
													paramStoreInformationString[4],
													paramStoreInformationString[5]
													); 
		}

    	// MainActivity opens with Registered=Y once the insert has succeeded.
    	Intent intent = new Intent(mContext, MainActivity.class);
    	// Field 2 travels as a string under the same SalonIdx key that ReservationPopup passes on.
    	intent.putExtra("SalonIdx",paramStoreInformationString[2]);
    	intent.putExtra("Registered","Y");
    	
    	mActivity.startActivity(intent);
    	// Called right after startActivity so the slide-in-from-top animation applies to this
    	// switch.
    	mActivity.overridePendingTransition(R.anim.anim_slide_in_top, R.anim.anim_slide_out_top);
    	finish();
	}
}
