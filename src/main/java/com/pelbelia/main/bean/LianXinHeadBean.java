/*
 * Holds one nearby online user from the server response, with plain getters and setters. Every
 * value, including sex and dis, is kept as a String, so callers convert it themselves.
 */
package com.pelbelia.main.bean;

/**
 * 附近在线的用户，sex为数字字符串（1男 2女），dis为距离
 */
public class LianXinHeadBean {

    private String id;
    private String user_nickname;
    private String avatar;
    private String avatar_thumb;
    /**
     * Stored as a digit string, not as a number or enum.
     */
    private String sex;
    /**
     * The distance stays as text exactly as received.
     */
    private String dis;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar_thumb() {
        return avatar_thumb;
    }

    public void setAvatar_thumb(String avatar_thumb) {
        this.avatar_thumb = avatar_thumb;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getDis() {
        return dis;
    }

    public void setDis(String dis) {
        this.dis = dis;
    }
}
