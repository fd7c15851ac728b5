package b.b.a.a.i.f;

import java.util.List;
import java.util.Map;

/**
 * Stand-in part of Firebase Remote Config (Firebase is not served here): a container of config
 * values (c) with the time they were fetched or activated (b).
 */
public class p {
    public final Map<String, String> c;
    public long b;

    /** The experiment payloads that Firebase sends with the values are not kept here. */
    public p(Map<String, String> values, long time, List<byte[]> experiments) {
        this.c = values;
        this.b = time;
    }
}
