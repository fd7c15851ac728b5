package b.a.a.a;

/**
 * Stand-in for the Play billing library's consume listener (the library is not served here).
 */
public interface n {
    void a(int responseCode, String purchaseToken);
}
