/*
 * An envelope whose data is a single UserEntity, without a token.
 */
package com.brariLin.BBTing.bean.user;

import com.brariLin.BBTing.bean.BaseResult;

public class UserDataResult extends BaseResult<UserEntity> {
}
