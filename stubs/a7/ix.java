package a7;

/** Stand-in for the ad SDK's wrapper of a native ad listener (the SDK is not served). */
public final class ix {
    public final g6.b_2.c_2 a;

    public ix(g6.b_2.c_2 listener) {
        a = listener;
    }
}
