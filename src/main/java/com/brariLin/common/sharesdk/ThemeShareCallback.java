package com.brariLin.common.sharesdk;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

/************************************************************************************
 * <p>
 * 九宫格自定义主题回调接口
 * </p>
 * 
 **********************************************************************************/
public interface ThemeShareCallback {

	/** 执行分享 
	 * @param platform 所有平台集合 */
	abstract public void doShare(final HashMap<Platform,HashMap<String, Object>> platform);
}
