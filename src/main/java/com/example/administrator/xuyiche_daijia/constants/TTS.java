/*
 * Declares the contract for speaking a text aloud and stopping speech.
 */
package com.example.administrator.xuyiche_daijia.constants;

public interface TTS {
    void playText(String str);  //播放TTS

    void stopSpeak();// 停止播放

}
