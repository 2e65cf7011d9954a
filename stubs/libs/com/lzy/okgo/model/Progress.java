package com.lzy.okgo.model;

/**
 * Stand-in for OkGo's Progress (com.lzy.okgo.model), which no registry serves: a snapshot of a
 * transfer. totalSize is -1 when the server sends no length; fraction is then 0.
 */
public class Progress {

    public long currentSize;
    public long totalSize;
    /** currentSize / totalSize, from 0 to 1. */
    public float fraction;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.fraction = totalSize > 0 ? (float) currentSize / totalSize : 0f;
    }
}
