package t5;

/** Stand-in for the ad SDK's ad request and its builder (the SDK is not served): they carry nothing. */
public final class e_2 {
    public e_2(a_2 builder) {
    }

    public static final class a_2 {
    }
}
