/*
 * An envelope whose data is a list of ExpertData profiles.
 */
package com.brariLin.BBTing.bean.school;

import com.brariLin.BBTing.bean.BaseResult;

import java.util.List;

public class ExpertListResult extends BaseResult<List<ExpertData>> {
}
