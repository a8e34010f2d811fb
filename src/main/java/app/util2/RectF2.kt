/*
 * Holds an immutable rectangle as double-precision origin and size.
 */
package app.util2

class RectF2(val x: Double, val y: Double, val width: Double, val height: Double)
