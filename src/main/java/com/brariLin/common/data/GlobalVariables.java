package com.brariLin.common.data;

import com.brariLin.inquirycard.model.InquiryCard;

/**
 * Values shared between the older screens while the app runs.
 */
public class GlobalVariables {

    /** Id of the user; -1 when unknown. */
    public static int USER_ID = -1;
    public static boolean FOCUS_TOPIC = false;
    public static boolean FOCUS_QUESTION = false;
    /** The card being edited, handed from InquiryCardActivity to CreateInquiryCardActivity. */
    public static InquiryCard inquiryCard;
    /** Third-party sign-up: the name the user confirmed. */
    public static String confirmedUsername;
    /** Third-party sign-up: 0 = a new account, 1 = the account exists and gets its details. */
    public static int isExit = 0;
    /** Third-party sign-up: the phone number given. */
    public static String phoneNum;
}
