package app.util2

/**
 * 文本范围
 *
 * @param location 范围起始位置
 * @param length 范围长度
 */
class TextRange(val location: Int, val length: Int) {

}
