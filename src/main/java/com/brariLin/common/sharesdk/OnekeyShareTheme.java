package com.brariLin.common.sharesdk;

/** 九宫格方式分享主题 */
public enum OnekeyShareTheme {
	CLASSIC, // 经典
	SKYBLUE  // 天蓝
}
