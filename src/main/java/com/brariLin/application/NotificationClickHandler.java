package com.brariLin.application;

import com.umeng.message.UmengNotificationClickHandler;

/**
 * What a click on a push notification does: the push service's default (open the app).
 */
public class NotificationClickHandler extends UmengNotificationClickHandler {
}
