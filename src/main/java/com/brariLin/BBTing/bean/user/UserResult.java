/*
 * An envelope whose data is UserData, the token together with the user.
 */
package com.brariLin.BBTing.bean.user;

import com.brariLin.BBTing.bean.BaseResult;

public class UserResult extends BaseResult<UserData> {
}
