package b.b.b.b;

/**
 * Stand-in for Firebase Auth's user (Firebase is not served here): its uid and email.
 */
public class o {
    private final String uid;
    private final String email;

    public o(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }
}
