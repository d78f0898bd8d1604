package t5;

/** Stand-in for the ad SDK's load error (the SDK is not served): the test ads never fail. */
public final class i_2 {
}
