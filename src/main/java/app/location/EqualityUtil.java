/*
 * Null-safe equality check between two objects.
 */
package app.location;

public final class EqualityUtil extends UtilityBase {
    public static boolean areEqual(Object a, Object b) {
        // Two nulls, or the same reference, are equal.
        if (a == b) {
            return true;
        }
        // A null a with a non-null b is unequal; otherwise a.equals(b) decides.
        if (a == null || !a.equals(b)) {
            return false;
        }
        return true;
    }
}
