package g6;

/** Stand-in for the ad SDK's native ad (the SDK is not served). */
public abstract class b_2 {
    /** Destroys the ad. */
    public abstract void a();

    /** Told of each loaded native ad. */
    public interface c_2 {
        void a(a7.hx ad);
    }
}
