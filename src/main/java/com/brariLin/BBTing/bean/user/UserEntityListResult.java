/*
 * An envelope whose data is a list of UserEntity records.
 */
package com.brariLin.BBTing.bean.user;

import com.brariLin.BBTing.bean.BaseResult;

import java.util.List;

public class UserEntityListResult extends BaseResult<List<UserEntity>> {
}
