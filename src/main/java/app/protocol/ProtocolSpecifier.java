/*
 * Contract for matching a provided protocol string and copying the specifier.
 */
package app.protocol;

public interface ProtocolSpecifier {
    boolean acceptProvidedProtocol(String providedProtocol);

    String getProvidedProtocol();

    ProtocolSpecifier copyInstance();

    String toString();
}
