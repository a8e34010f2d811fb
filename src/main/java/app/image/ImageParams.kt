package app.image

/** The size in pixels a transformed bitmap is wanted at. */
class ImageParams(val width: Int, val height: Int)
