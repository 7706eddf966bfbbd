/*
 * Base for recorders that expose a volume level: subclasses pass PCM sample buffers to
 * calculateRealVolume, which stores their root-mean-square in mVolume.
 */
package com;

public abstract class BaseRecorder {
    protected int mVolume;

    public abstract int getRealVolume();

    //计算音量（均方根）
    protected void calculateRealVolume(short[] buffer, int readSize) {
        double sum = 0;
        for (int i = 0; i < readSize; i++) {
            sum += buffer[i] * buffer[i];
        }
        if (readSize > 0) {
            double amplitude = sum / readSize;
            mVolume = (int) (Math.sqrt(amplitude));
        }
    }
}
