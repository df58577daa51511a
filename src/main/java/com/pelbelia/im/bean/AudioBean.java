/*
 * Plain data holder for one greeting. Besides the id, length, title and content fields it carries
 * checked and play flags for selection and playback state.
 */
package com.pelbelia.im.bean;

/**
 * 打招呼：文字的content为内容；语音的content为语音地址，length为秒数，title为标题
 */
public class AudioBean {

    private String id;
    /**
     * Stored as text and never parsed here.
     */
    private String length;
    private String title;
    private String content;
    private boolean checked;
    private boolean play;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }
}
