/*
 * An envelope whose data is a single ExpertData profile.
 */
package com.brariLin.BBTing.bean.school;

import com.brariLin.BBTing.bean.BaseResult;

public class ExpertDetailResult extends BaseResult<ExpertData> {
}
