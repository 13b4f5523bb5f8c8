package com.brariLin.BBTing.bean;

/**
 * data 保存原始 JSON 文本（fastjson 把对象或数组写成文本），由调用方自己解析
 */
public class Result extends BaseResult<String> {
}
