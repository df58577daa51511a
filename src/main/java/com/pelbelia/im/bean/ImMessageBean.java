/*
 * Immutable text message; only its content can be read, and the recipient is stored with no
 * getter.
 */
package com.pelbelia.im.bean;

/**
 * 一条发给toUid的文字消息
 */
public class ImMessageBean {

    private final String toUid;
    private final String content;

    public ImMessageBean(String toUid, String content) {
        this.toUid = toUid;
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
