package com.pelbelia.main.bean;

import com.pelbelia.im.bean.AudioBean;

/**
 * 我的招呼（文字或语音）
 */
public class WordBean extends AudioBean {
}
