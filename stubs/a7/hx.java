package a7;

import android.graphics.drawable.Drawable;

/** Stand-in for the ad SDK's native ad (the SDK is not served): a headline and a media content, no other assets. */
public final class hx extends g6.b_2 {
    /** The icon; a test ad has none. */
    public final Icon c = null;
    private final String headline;
    private final Drawable mediaContent;

    public hx(String headline, Drawable mediaContent) {
        this.headline = headline;
        this.mediaContent = mediaContent;
    }

    /**
     * The SDK's destroy releases the ad's resources; this one does nothing.
     */
    @Override
    public void a() {
    }

    /** Body. */
    public String b() { return null; }
    /** Headline. */
    public String c() { return headline; }
    /** Advertiser. */
    public String f() { return null; }
    /** Call to action. */
    public String g() { return null; }
    /** Media content. */
    public Drawable h() { return mediaContent; }
    /** Price. */
    public String i() { return null; }
    /** Star rating. */
    public Double j() { return null; }
    /** Store. */
    public String k() { return null; }

    public static final class Icon {
        public Drawable b;
    }
}
