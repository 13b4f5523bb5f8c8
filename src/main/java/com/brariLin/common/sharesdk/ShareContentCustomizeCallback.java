package com.brariLin.common.sharesdk;

import cn.sharesdk.framework.Platform;

/** 编辑内容时的回调接口 */
public interface ShareContentCustomizeCallback {
	/**
	 * 编辑分享内容的回调
	 * @param platform 平台信息
	 * @param paramsToShare 要分享的内容信息
	 */
	void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
