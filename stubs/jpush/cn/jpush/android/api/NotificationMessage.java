// Stand-in for the JPush SDK (not served by any registry): a notification push message.
package cn.jpush.android.api;

public class NotificationMessage {
}
