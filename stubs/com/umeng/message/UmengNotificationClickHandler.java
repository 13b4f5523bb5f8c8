// Stand-in for Umeng push (com.umeng.message.UmengNotificationClickHandler): what a click on a
// push notification does; the stand-in delivers no notifications.
package com.umeng.message;

public class UmengNotificationClickHandler {
}
