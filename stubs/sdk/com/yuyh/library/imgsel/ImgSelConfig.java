// Replacement for the ImgSel image picker's settings, built with ImgSelConfig.Builder. The picker
// uses the loader, the title bar's look, single/multiple choice and maxNum; it neither crops nor
// offers the camera, so those settings are taken and ignored.
package com.yuyh.library.imgsel;

public class ImgSelConfig {
    public ImageLoader loader;
    public boolean multiSelect;
    public int maxNum = 9;
    public String title = "图片";
    public int titleColor = 0xffffffff;
    public int titleBgColor = 0xff000000;
    public int btnTextColor = 0xffffffff;
    public int btnBgColor;
    public int backResId;

    public static class Builder {
        private final ImgSelConfig config = new ImgSelConfig();

        public Builder(ImageLoader loader) {
            config.loader = loader;
        }

        public Builder multiSelect(boolean multiSelect) {
            config.multiSelect = multiSelect;
            return this;
        }

        public Builder maxNum(int maxNum) {
            config.maxNum = maxNum;
            return this;
        }

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder titleColor(int color) {
            config.titleColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            config.titleBgColor = color;
            return this;
        }

        public Builder btnTextColor(int color) {
            config.btnTextColor = color;
            return this;
        }

        public Builder btnBgColor(int color) {
            config.btnBgColor = color;
            return this;
        }

        public Builder backResId(int resId) {
            config.backResId = resId;
            return this;
        }

        /**
         * This stub's statusBarColor, cropSize, needCrop and needCamera return the builder and
         * store nothing, whereas the ImgSel library's builder records them in the config it
         * builds.
         */
        public Builder statusBarColor(int color) {
            return this;
        }

        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            return this;
        }

        public Builder needCrop(boolean needCrop) {
            return this;
        }

        public Builder needCamera(boolean needCamera) {
            return this;
        }

        public ImgSelConfig build() {
            return config;
        }
    }
}
