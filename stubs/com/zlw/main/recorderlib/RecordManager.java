// Stand-in for the zlw recorder (the microphone is a device): stop() writes a short silent file and reports it.
package com.zlw.main.recorderlib;

import android.app.Application;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class RecordManager {
    private static final RecordManager INSTANCE = new RecordManager();
    /** One silent MPEG audio frame header and a few zero bytes. */
    private static final byte[] SILENCE = {(byte) 0xFF, (byte) 0xFB, (byte) 0x90, 0x64, 0, 0, 0, 0};
    private RecordConfig mConfig = new RecordConfig();
    private String mDir, mFileName;
    private RecordResultListener mListener;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, boolean showLog) {
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        mConfig.format = format;
    }

    public RecordConfig getRecordConfig() {
        return mConfig;
    }

    public void changeRecordConfig(RecordConfig config) {
        mConfig = config;
    }

    public void changeRecordDir(String dir) {
        mDir = dir;
    }

    public void start(String fileName) {
        mFileName = fileName;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        mListener = listener;
    }

    /** Ends the recording: writes <dir><fileName>.<format> and hands it to the result listener. */
    public void stop() {
        if (mFileName == null) return;
        File file = new File(mDir + mFileName + "." + mConfig.format.name().toLowerCase());
        mFileName = null;
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(SILENCE);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        if (mListener != null) mListener.onResult(file);
    }
}
