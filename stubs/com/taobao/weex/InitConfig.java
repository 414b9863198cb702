// Stand-in for the Weex SDK's start-up settings.
package com.taobao.weex;

import com.taobao.weex.adapter.ImageAdapter;

public class InitConfig {
    private ImageAdapter imgAdapter;

    public ImageAdapter getImgAdapter() {
        return imgAdapter;
    }

    public static class Builder {
        private ImageAdapter imgAdapter;

        public Builder setImgAdapter(ImageAdapter adapter) {
            this.imgAdapter = adapter;
            return this;
        }

        public InitConfig build() {
            InitConfig config = new InitConfig();
            config.imgAdapter = imgAdapter;
            return config;
        }
    }
}
