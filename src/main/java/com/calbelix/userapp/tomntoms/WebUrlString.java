/*
 * Holds the web page addresses the app uses, each built by appending a server page path to
 * GlobalMemberValues.MOBILE_WEB_ROOT_URL. By name, the constants fall into user bottom-bar, admin
 * bottom-bar and side-menu groups. Each value is fixed once computed, so a later change to the
 * root value is not reflected.
 */
package com.calbelix.userapp.tomntoms;

/**
 * Declared final and holds only static constants, so it is read through the class name.
 */
public final class WebUrlString {
    public static final String URL_USER_BOTTOM_01 = GlobalMemberValues.MOBILE_WEB_ROOT_URL + "/m_user_store2/store.asp";
    public static final String URL_USER_BOTTOM_02 = GlobalMemberValues.MOBILE_WEB_ROOT_URL + "/m_user_service2/service.asp";
    public static final String URL_USER_BOTTOM_03 = GlobalMemberValues.MOBILE_WEB_ROOT_URL + "/m_user_reservation3/step1.asp";
    public static final String URL_USER_BOTTOM_04 = GlobalMemberValues.MOBILE_WEB_ROOT_URL + "/m_user_coupon2/coupon_list.asp";

    public static final String URL_ADMIN_BOTTOM_01 = GlobalMemberValues.MOBILE_WEB_ROOT_URL + "/m_admin_report/report.asp";
    public static final String URL_ADMIN_BOTTOM_02 = GlobalMemberValues.MOBILE_WEB_ROOT_URL + "/m_admin_coupon2/coupon_list.asp";
    public static final String URL_ADMIN_BOTTOM_03 = GlobalMemberValues.MOBILE_WEB_ROOT_URL + "/m_admin_reservation2/reservation_list.asp";

    public static final String URL_SIDE_01 = GlobalMemberValues.MOBILE_WEB_ROOT_URL + "/m_user_about/about.asp";
    public static final String URL_SIDE_02 = GlobalMemberValues.MOBILE_WEB_ROOT_URL + "/m_user_notice2/notice.asp";
    public static final String URL_SIDE_03 = GlobalMemberValues.MOBILE_WEB_ROOT_URL + "/m_user_event2/event.asp";
    public static final String URL_SIDE_04 = GlobalMemberValues.MOBILE_WEB_ROOT_URL + "/m_user_information2/infor.asp";
    /**
     * Login and logout share the _05 number as two variants of one side entry, under the same path
     * folder.
     */
    public static final String URL_SIDE_05_01 = GlobalMemberValues.MOBILE_WEB_ROOT_URL + "/m_user_login3/login.asp";
    public static final String URL_SIDE_05_02 = GlobalMemberValues.MOBILE_WEB_ROOT_URL + "/m_user_login3/logout.asp";
    public static final String URL_SIDE_06 = GlobalMemberValues.MOBILE_WEB_ROOT_URL + "/m_user_myreservation2/reservation_list.asp";
    public static final String URL_SIDE_07 = GlobalMemberValues.MOBILE_WEB_ROOT_URL + "/m_user_mycoupon2/coupon_list.asp";
}
