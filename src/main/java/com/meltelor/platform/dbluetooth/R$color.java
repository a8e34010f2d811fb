/*
 * Two tint color ID constants, equal to the accompanist ones.
 */
package com.meltelor.platform.dbluetooth;

public final class R$color {
    private R$color() {
    }

    public static final int vector_tint_color = 2131100614;

    public static final int vector_tint_theme_color = 2131100615;
}
