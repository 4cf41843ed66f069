/*
 * Third-party login parameters that extend the empty BN_ParamsBase. Four fields use the
 * capitalized names listed in the parameter comment, and avatar and nick have their own setters.
 */
package com.dravitro.liao.bean.my.hm;

import com.dravitro.liao.bean.httpparams.BN_ParamsBase;

public class HM_Third_Login extends BN_ParamsBase{
    /**
     * 参数：
     * ThirdID                    第三方ID
     * ThirdType                 第三方类型
     * NickName                    昵称
     * FaceUrl                     头像
     */


    public String avatar;
    /**
     * nick, like avatar above, is not set by the constructor and stays null until setNick is
     * called.
     */
    public String nick;
    public String ThirdID;
    public String ThirdType;
    public String NickName;
    public String FaceUrl;

    /**
     * Fills only ThirdID, ThirdType, NickName and FaceUrl; there is no no-arg constructor, so
     * these four are passed at creation.
     */
    public HM_Third_Login(String thirdID, String thirdType, String nickName, String faceUrl) {
        ThirdID = thirdID;
        ThirdType = thirdType;
        NickName = nickName;
        FaceUrl = faceUrl;
    }

    /**
     * Returns avatar, which is separate from FaceUrl; setting one does not change the other.
     */
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getThirdID() {
        return ThirdID;
    }

    public void setThirdID(String thirdID) {
        ThirdID = thirdID;
    }

    public String getThirdType() {
        return ThirdType;
    }

    public void setThirdType(String thirdType) {
        ThirdType = thirdType;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getFaceUrl() {
        return FaceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        FaceUrl = faceUrl;
    }
}
