package b.b.b.b;

/**
 * Stand-in for Firebase Auth's sign-in result (Firebase is not served here): the user signed in.
 */
public class c_2 {
    public final o user;

    public c_2(o user) {
        this.user = user;
    }
}
