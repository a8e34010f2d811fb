/*
 * Holds one ID constant, for a dialog window theme, with no instances.
 */
package com.google.accompanist.pager.indicators;

public final class R$style {
    private R$style() {
    }

    public static final int DialogWindowTheme = 2132017448;
}
