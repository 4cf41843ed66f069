// Stand-in for the JPush SDK (not served by any registry): the result of a push-service command.
package cn.jpush.android.api;

public class CmdMessage {
    public int cmd;
    public String msg;
}
