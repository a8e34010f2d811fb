/*
 * Matches one fixed protocol name against a comma-separated list; an empty name accepts anything.
 * Equality, hashCode and toString use the name alone, and copyInstance builds a new instance with
 * the same name.
 */
package app.protocol;

import java.util.regex.Pattern;

public class SimpleProtocol implements ProtocolSpecifier {
    public final String protocol;

    public static final Pattern SPACE_PATTERN = Pattern.compile(" ");
    public static final Pattern COMMA_PATTERN = Pattern.compile(",");

    public SimpleProtocol(String protocol) {
        // Rejecting null keeps equals, hashCode and matching free of null checks on the name.
        if (protocol == null) {
            throw new IllegalArgumentException();
        }

        this.protocol = protocol;
    }

    @Override
    public boolean acceptProvidedProtocol(String protocol) {
        // An empty name is a wildcard and returns before the input is parsed, so even a null input
        // is accepted.
        if ("".equals(this.protocol)) {
            return true;
        }
        // Spaces are stripped before splitting, so "a, b" yields [a, b] and the name "b" matches;
        // each entry must equal the name exactly, case included.
        protocol = SPACE_PATTERN.matcher(protocol).replaceAll("");
        String val[] = COMMA_PATTERN.split(protocol);
        for (String v : val) {
            if (this.protocol.equals(v)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ProtocolSpecifier copyInstance() {
        return new SimpleProtocol(getProvidedProtocol());
    }

    @Override
    public String getProvidedProtocol() {
        return protocol;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SimpleProtocol that = (SimpleProtocol) o;

        return protocol.equals(that.protocol);

    }

    @Override
    public int hashCode() {
        return protocol.hashCode();
    }

    @Override
    public String toString() {
        return getProvidedProtocol();
    }
}
