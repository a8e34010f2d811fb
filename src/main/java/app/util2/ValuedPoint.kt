package app.util2

/**
 * 带有值的点（包含坐标和数值）
 *
 * @param x X 坐标
 * @param y Y 坐标
 * @param value 数值
 */
class ValuedPoint(val x: Float, val y: Float, val value: Float)
