/*
 * Immutable event carrying the chosen voice greeting's content and length, read back only through
 * getters.
 */
package com.pelbelia.im.event;

/**
 * 选中的语音招呼：语音地址和时长（毫秒）
 */
public class AudioEvent {

    private final String content;
    private final long length;

    public AudioEvent(String content, long length) {
        this.content = content;
        this.length = length;
    }

    public String getContent() {
        return content;
    }

    public long getLength() {
        return length;
    }
}
