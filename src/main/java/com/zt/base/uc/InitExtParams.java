package com.zt.base.uc;

import android.os.Bundle;

/**
 * A tab fragment that takes extra parameters when its host switches to it: a url-style string or
 * the host's bundle.
 */
public interface InitExtParams {
    void initExt(String extParams);

    void initExtraBundle(Bundle bundle);
}
