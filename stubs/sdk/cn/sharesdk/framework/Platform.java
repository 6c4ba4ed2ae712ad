// Stand-in for the ShareSDK platform class: no service is contacted. A share completes through the
// listener; showUser completes with a stand-in account of this platform (see getDb()).
// Callbacks arrive on the main thread, after the calling code has returned.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;
    private final PlatformDb db = new PlatformDb();

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return db.getUserId() != null;
    }

    /**
     * removeCookie is ignored here, while ShareSDK also clears its web-login cookies when it is
     * true.
     */
    public void removeAccount(boolean removeCookie) {
        db.values.clear();
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Empty here; in ShareSDK, true turns off client-app (SSO) authorization in favour of the web
     * login.
     */
    public void SSOSetting(boolean disable) {
    }

    public void showUser(String account) {
        signIn();
        complete(ACTION_USER_INFOR, new HashMap<String, Object>(db.values));
    }

    /**
     * params are ignored and onError or onCancel never come; ShareSDK sends the content and can
     * report either.
     */
    public void share(ShareParams params) {
        complete(ACTION_SHARE, new HashMap<String, Object>());
    }

    private void signIn() {
        String id = getName().toLowerCase();
        db.values.put("userID", "standin_" + id);
        db.values.put("unionid", "standin_union_" + id);
        db.values.put("nickname", getName() + "用户");
        db.values.put("token", "standin_token_" + id);
        db.values.put("icon", "");
    }

    private void complete(final int action, final HashMap<String, Object> res) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(Platform.this, action, res);
                }
            }
        });
    }

    /** What to share; the stand-in only keeps the values. */
    public static class ShareParams {
        private final HashMap<String, Object> values = new HashMap<>();

        public void setShareType(int shareType) { values.put("shareType", shareType); }
        public void setTitle(String title) { values.put("title", title); }
        public void setTitleUrl(String titleUrl) { values.put("titleUrl", titleUrl); }
        public void setText(String text) { values.put("text", text); }
        public void setImageUrl(String imageUrl) { values.put("imageUrl", imageUrl); }
        public void setImagePath(String imagePath) { values.put("imagePath", imagePath); }
        public void setImageData(Bitmap imageData) { values.put("imageData", imageData); }
        public void setUrl(String url) { values.put("url", url); }
        public void setComment(String comment) { values.put("comment", comment); }
        public void setSite(String site) { values.put("site", site); }
        public void setSiteUrl(String siteUrl) { values.put("siteUrl", siteUrl); }
        public void setVenueName(String venueName) { values.put("venueName", venueName); }
        public void setVenueDescription(String venueDescription) { values.put("venueDescription", venueDescription); }
    }
}
