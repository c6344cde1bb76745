// Stand-in for the zlw recorder's RecordConfig: the output format (sample rate and encoding are accepted and unused).
package com.zlw.main.recorderlib.recorder;

public class RecordConfig {
    public enum RecordFormat { MP3 }

    public RecordFormat format = RecordFormat.MP3;

    public RecordConfig setSampleRate(int sampleRate) {
        return this;
    }

    public RecordConfig setEncodingConfig(int encodingConfig) {
        return this;
    }
}
