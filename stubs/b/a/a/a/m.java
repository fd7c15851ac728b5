package b.a.a.a;

/**
 * Stand-in for the Play billing library's purchase flow params (the library is not served here):
 * the SKU (a), its type (b), its details (c), the SKU it replaces (d), the account id (e), the VR
 * purchase flow (f) and the proration mode (g).
 */
public class m {
    public String a;
    public String b;
    public q c;
    public String d;
    public String e;
    public boolean f;
    public int g;

    /** Whether the flow needs the store's API 7, which only the VR purchase flow does. */
    public boolean a() {
        return f;
    }
}
