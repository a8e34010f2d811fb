/*
 * Base type for a single action that a subclass carries out in perform.
 */
package app.connect;

public abstract class AbstractStep {
    public abstract void perform();
}
