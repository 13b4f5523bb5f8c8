/*
 * An envelope whose data parses as InquiryCardData, with BaseResult's error and message.
 */
package com.brariLin.BBTing.bean;

public class InquiryCardResult extends BaseResult<InquiryCardData> {
}
