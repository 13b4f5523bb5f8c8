/*
 * An envelope whose data parses as DiscoveryData; error and message come from BaseResult.
 */
package com.brariLin.BBTing.bean;

public class DiscoveryResult extends BaseResult<DiscoveryData> {
}
