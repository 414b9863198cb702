package com.zt.base.result;

import android.content.Intent;

/** Receives the result of a screen opened for a result: its result code and the data it set (may be null). */
public interface ResultListener {
    void onResult(int resultCode, Intent data);
}
