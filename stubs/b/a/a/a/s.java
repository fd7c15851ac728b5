package b.a.a.a;

import java.util.List;

/**
 * Stand-in for the Play billing library's SKU details listener (the library is not served here).
 */
public interface s {
    void a(int responseCode, List<q> skuDetailsList);
}
