/*
 * An envelope whose data is a list of ConsultationData questions.
 */
package com.brariLin.BBTing.bean.consultation;

import com.brariLin.BBTing.bean.BaseResult;

import java.util.List;

public class ConsultationListResult extends BaseResult<List<ConsultationData>> {
}
