package i3;

/** Stand-in for the image slider's slide (the library is not served): one drawable. */
public final class a_2 {
    public final int image;

    public a_2(int image) {
        this.image = image;
    }
}
