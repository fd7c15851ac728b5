package b.a.a.a;

/**
 * Stand-in for the Play billing library's connection listener (the library is not served here).
 */
public interface l {
    /** The connection to the store was lost. */
    void a();

    /** The connection was set up, with the store's response code (0 when it is ready). */
    void a(int responseCode);
}
