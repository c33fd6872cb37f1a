// Replacement for OkGo 3.x (com.lzy.okgo): download progress.
package com.lzy.okgo.model;

public class Progress {
    /** Share done, 0..1. */
    public float fraction;
}
