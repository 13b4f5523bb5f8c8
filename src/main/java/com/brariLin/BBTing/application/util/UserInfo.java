package com.brariLin.BBTing.application.util;

import java.io.Serializable;

/**
 * The logged-in user of the BBTing copies of the older screens, stored whole by SharedPreUtil.
 */
public class UserInfo implements Serializable {
}
