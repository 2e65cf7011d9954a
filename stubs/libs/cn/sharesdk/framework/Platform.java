package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's Platform (cn.sharesdk.framework), a share service that is not rebuilt
 * here: share records the share through ShareSDK instead of sending it.
 */
public class Platform {
    private final String name;

    Platform(String name) {
        this.name = name;
    }

    public void share(ShareParams params) {
        ShareSDK.share(null, name, params.title, params.text, null, null);
    }

    /** What one share carries. */
    public static class ShareParams {
        private String title;
        private String text;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
