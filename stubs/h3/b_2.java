package h3;

/** Stand-in for the image slider's tap listener (the library is not served). */
public interface b_2 {
    void a();
}
