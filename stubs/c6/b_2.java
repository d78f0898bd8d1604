package c6;

/** Stand-in for the ad SDK's interstitial load callback (the SDK is not served). */
public abstract class b_2 {
    /** The load failed. */
    public abstract void j(t5.i_2 error);

    /** The load gave an interstitial ad (a c6.a_2). */
    public abstract void k(Object ad);
}
