/*
 * One dialog window theme ID, equal to the accompanist R$style value.
 */
package com.meltelor.platform.dbluetooth;

public final class R$style {
    private R$style() {
    }

    public static final int DialogWindowTheme = 2132017448;
}
