package app.location;

/**
 * Common base of the static helper classes here (EqualityUtil); it declares nothing.
 */
abstract class UtilityBase {
}
