/*
 * An envelope whose data is a single SchoolData record.
 */
package com.brariLin.BBTing.bean.school;

import com.brariLin.BBTing.bean.BaseResult;

public class SchoolDetailResult extends BaseResult<SchoolData> {
}
