package app.image.transform

/** Whether a [CanvasTransformation] drew on the canvas or left it as it was. */
enum class TransformResult { APPLIED, SKIPPED }
