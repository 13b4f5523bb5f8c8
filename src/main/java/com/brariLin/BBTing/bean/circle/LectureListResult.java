/*
 * An envelope whose data is a list of LectureData issues.
 */
package com.brariLin.BBTing.bean.circle;

import com.brariLin.BBTing.bean.BaseResult;

import java.util.List;

public class LectureListResult extends BaseResult<List<LectureData>> {
}
