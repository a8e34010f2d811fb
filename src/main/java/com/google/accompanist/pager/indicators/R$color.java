/*
 * Two tint color ID constants in a class nobody can instantiate.
 */
package com.google.accompanist.pager.indicators;

public final class R$color {
    private R$color() {
    }

    public static final int vector_tint_color = 2131100614;

    public static final int vector_tint_theme_color = 2131100615;
}
