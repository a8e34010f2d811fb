package app.util3;

/**
 * defaultValue is the same Boolean.FALSE instance as falseValue, so == comparisons between them
 * hold.
 */
public final class BooleanConstants {
    public static final Boolean falseValue = Boolean.FALSE;
    public static final Boolean defaultValue = falseValue;
    public static final Boolean trueValue = Boolean.TRUE;
    public static boolean isProEnvironment = true; // the released app talks to the production servers
}
