package w5;

/** Stand-in for the ad SDK's native ad options and their builder (the SDK is not served). */
public final class d_2 {
    public d_2(a_2 builder) {
    }

    public static final class a_2 {
    }
}
