package t5;

/** Stand-in for the ad SDK's ad listener (the SDK is not served): the test ads never call it. */
public class c_2 {
}
