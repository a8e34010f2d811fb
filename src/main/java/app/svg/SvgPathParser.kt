/*
 * Converts an SVG path data string into an Android Path and caches the result. buildPath splits
 * the string on command letters and calls applyCommand for each run of numbers with the last
 * letter seen. applyCommand draws one segment and keeps pen position, subpath start and last curve
 * controls in fields that the next call reads for relative, smooth and closing commands; buildPath
 * resets them before each parse.
 */
package app.svg

import android.graphics.Path

import app.util2.ValuedPoint

import java.util.StringTokenizer

class SvgPathParser(originValue: String) {

    /**
     * Commas become spaces so numbers can be split on spaces alone: "10,20" becomes "10 20".
     */
    val pathData: String = if (originValue.contains(",")) {
        originValue.replace(",", " ")
    } else {
        originValue
    }
    var cachedPath: Path? = null
    /**
     * Current pen position in absolute coordinates, tracked beside the Path so relative and smooth
     * commands can compute absolute control points; the third value is always 0.
     */
    private var prePoint = ValuedPoint(0f, 0f, 0f)
    /**
     * Where the last M or m put the pen; Z and z return prePoint here.
     */
    private var subpathStart = ValuedPoint(0f, 0f, 0f)
    // The last control point of a cubic (C, S) or quadratic (Q, T) segment just drawn, for S and T to mirror
    private var cubicControl: ValuedPoint? = null
    private var quadControl: ValuedPoint? = null

    /**
     * Numbers are taken by position: up to six fill x1 to y3 in order, any after the sixth are
     * read but unused, and missing ones stay 0.
     */
    fun applyCommand(finalPath: Path, method: String, args: StringTokenizer) {
        var i = 0
        var x1 = 0f
        var y1 = 0f
        var x2 = 0f
        var y2 = 0f
        var x3 = 0f
        var y3 = 0f

        try {
            while (args.hasMoreTokens()) {
                val token = args.nextToken()
                if (token.isEmpty()) {
                    continue
                }

                if (i == 0) {
                    x1 = token.toFloat()
                }
                if (i == 1) {
                    y1 = token.toFloat()
                }
                if (i == 2) {
                    x2 = token.toFloat()
                }
                if (i == 3) {
                    y2 = token.toFloat()
                }
                if (i == 4) {
                    x3 = token.toFloat()
                }
                if (i == 5) {
                    y3 = token.toFloat()
                }
                i++
            }
        } catch (e: Exception) {
            // Unparsable arguments keep the values read so far
        }

        // The previous controls are saved before clearing, so only an S or T right after a curve
        // of its own kind mirrors a real point; every other command leaves both null for the next
        // call.
        val previousCubicControl = cubicControl
        val previousQuadControl = quadControl
        cubicControl = null
        quadControl = null

        if (method == "M") {
            finalPath.moveTo(x1, y1)
            prePoint = ValuedPoint(x1, y1, 0f)
            subpathStart = prePoint
        } else if (method == "m") {
            finalPath.rMoveTo(x1, y1)
            // Relative moves add the offset to the tracked position: from (10, 10), m 5 -5 puts
            // the pen at (15, 5).
            prePoint = ValuedPoint(prePoint.x + x1, prePoint.y + y1, 0f)
            subpathStart = prePoint
        }

        if (method == "L") {
            finalPath.lineTo(x1, y1)
            prePoint = ValuedPoint(x1, y1, 0f)
        } else if (method == "l") {
            finalPath.rLineTo(x1, y1)
            prePoint = ValuedPoint(prePoint.x + x1, prePoint.y + y1, 0f)
        }

        if (method == "C") {
            finalPath.cubicTo(x1, y1, x2, y2, x3, y3)
            cubicControl = ValuedPoint(x2, y2, 0f)
            prePoint = ValuedPoint(x3, y3, 0f)
        } else if (method == "c") {
            finalPath.rCubicTo(x1, y1, x2, y2, x3, y3)
            // For c the second control point is made absolute so a following s can mirror it.
            cubicControl = ValuedPoint(prePoint.x + x2, prePoint.y + y2, 0f)
            prePoint = ValuedPoint(prePoint.x + x3, prePoint.y + y3, 0f)
        }

        // S and T: the first control point mirrors the previous segment's last one through the current point (or is
        // the current point after any other command); lower case gives the rest relative to the current point
        val originX = if (method == "s" || method == "t") prePoint.x else 0f
        val originY = if (method == "s" || method == "t") prePoint.y else 0f
        if (method == "S" || method == "s") {
            // Example: previous control (10, 0) and current point (20, 10) give a mirrored control
            // at (30, 20).
            val mirrorX = if (previousCubicControl != null) 2 * prePoint.x - previousCubicControl.x else prePoint.x
            val mirrorY = if (previousCubicControl != null) 2 * prePoint.y - previousCubicControl.y else prePoint.y
            finalPath.cubicTo(mirrorX, mirrorY, originX + x1, originY + y1, originX + x2, originY + y2)
            cubicControl = ValuedPoint(originX + x1, originY + y1, 0f)
            prePoint = ValuedPoint(originX + x2, originY + y2, 0f)
        }

        if (method == "Q") {
            finalPath.quadTo(x1, y1, x2, y2)
            quadControl = ValuedPoint(x1, y1, 0f)
            prePoint = ValuedPoint(x2, y2, 0f)
        } else if (method == "q") {
            finalPath.rQuadTo(x1, y1, x2, y2)
            quadControl = ValuedPoint(prePoint.x + x1, prePoint.y + y1, 0f)
            prePoint = ValuedPoint(prePoint.x + x2, prePoint.y + y2, 0f)
        }

        if (method == "T" || method == "t") {
            val mirrorX = if (previousQuadControl != null) 2 * prePoint.x - previousQuadControl.x else prePoint.x
            val mirrorY = if (previousQuadControl != null) 2 * prePoint.y - previousQuadControl.y else prePoint.y
            finalPath.quadTo(mirrorX, mirrorY, originX + x1, originY + y1)
            // The mirrored point itself is stored, so a chain of T commands keeps reflecting
            // through each new end point.
            quadControl = ValuedPoint(mirrorX, mirrorY, 0f)
            prePoint = ValuedPoint(originX + x1, originY + y1, 0f)
        }

        if (method == "H") {
            finalPath.lineTo(x1, prePoint.y)
            prePoint = ValuedPoint(x1, prePoint.y, 0f)
        } else if (method == "h") {
            finalPath.rLineTo(x1, 0f)
            prePoint = ValuedPoint(prePoint.x + x1, prePoint.y, 0f)
        }

        if (method == "V") {
            // V carries its single coordinate in x1, the first number read.
            finalPath.lineTo(prePoint.x, x1)
            prePoint = ValuedPoint(prePoint.x, x1, 0f)
        } else if (method == "v") {
            finalPath.rLineTo(0f, x1)
            prePoint = ValuedPoint(prePoint.x, prePoint.y + x1, 0f)
        }

        if (method == "Z") {
            finalPath.close()
            // After closing, the pen is back at the subpath start, so a following relative command
            // measures from there.
            prePoint = subpathStart
        } else if (method == "z") {
            finalPath.close()
            prePoint = subpathStart
        }
    }

    fun buildPath(toSet: Path) {
        val cached = cachedPath
        if (cached != null) {
            toSet.set(cached)
            return
        }

        val finalPath = Path()
        // State from an earlier parse must not leak into this one, so position, subpath start and
        // controls all restart at the origin.
        prePoint = ValuedPoint(0f, 0f, 0f)
        subpathStart = prePoint
        cubicControl = null
        quadControl = null

        // returnDelims = true makes each command letter its own token, with the numbers between
        // letters coming back as one token.
        val st = StringTokenizer(pathData,  "MLHVCSQTAZmlhvcsqtaz", true )

        var command = ""

        while (st.hasMoreTokens()) {
            val str = st.nextToken()
            if (str.isEmpty()) continue

            if (SvgCommands.COMMANDS.contains(str)) {
                // Current command
                if (str == "Z" || str == "z") {
                    // Execute
                    applyCommand(finalPath, str, StringTokenizer("", ""))
                }
                // Remember for the following arguments
                command = str
                continue
            }

            // A minus sign right after a digit or dot starts a new number, so "10-5" is split into
            // "10" and "-5".
            val strTokens = StringTokenizer(str.replace(Regex("(?<=[0-9.])-"), " -"), " ")
            // Numbers before the first command letter arrive with an empty command, which matches
            // no branch and draws nothing.
            applyCommand(finalPath, command, strTokens)
        }

        cachedPath = finalPath
        toSet.set(finalPath)
    }
}
