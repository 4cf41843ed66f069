/*
 * Serializable record of one author, holding text fields, two flags, a fans count and a tag list,
 * each stored as given with no checks.
 */
package com.dravitro.liao.bean.plan;

import java.io.Serializable;
import java.util.List;

public class BN_AuthorDi implements Serializable {

    private String acode;
    private String avatar;
    private String intro;
    private String nickname;
    /**
     * The boolean getters use the is prefix, so bean-style tools see these properties as zj and
     * follow.
     */
    private boolean zj;
    private boolean follow;
    /**
     * Has no initializer, so it stays null rather than empty until setRecordTagArray runs, and
     * callers must check it before iterating.
     */
    private List<String> recordTagArray;
    /**
     * Defaults to 0 when never set, and no bound is enforced, so a negative count is stored as
     * given.
     */
    private int fans;

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public boolean isZj() {
        return zj;
    }

    public void setZj(boolean zj) {
        this.zj = zj;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public String getAcode() {
        return acode;
    }

    public void setAcode(String acode) {
        this.acode = acode;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public List<String> getRecordTagArray() {
        return recordTagArray;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getRecordTagArray.
     */
    public void setRecordTagArray(List<String> recordTagArray) {
        this.recordTagArray = recordTagArray;
    }
}
