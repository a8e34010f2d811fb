/*
 * Floating music widget meant to sit in its own WindowManager window. It inflates its layout,
 * fades in, and lets the user drag the whole window, snapping it to the nearer side edge on
 * release. Touch handling writes straight into the view's WindowManager.LayoutParams, so the view
 * must be added through WindowManager before the first touch. Callers plug in behaviour through
 * the onPlay, onClose and onWindowParamsChange lambdas. They push state in through changePlayState
 * and changeSong, which both post their work to the view's UI thread.
 */
package com.meltelor.danaai.framework.music.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import com.bumptech.glide.Glide

import com.meltelor.danaai.R
import com.meltelor.danaai.framework.entity.DSong

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop

import app.util.dip

import com.bumptech.glide.request.RequestOptions

import listener.OnNoDoubleClickListener

import kotlin.math.abs

class MusicView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var playButton: ImageView? = null
    var closeButton: ImageView? = null
    var albumImage: ImageView? = null
    var onPlay: ((View) -> Unit)? = null
    var onClose: ((View) -> Unit)? = null
    var onNext: ((View) -> Unit)? = null
    var onPre: ((View) -> Unit)? = null
    var onWindowParamsChange: ((WindowManager.LayoutParams) -> Unit)? = null

    private var lastRawX: Int = 0
    private var lastRawY: Int = 0

    // 用于区分点击事件与拖动事件
    private var downRawX: Int = 0
    private var downRawY: Int = 0
    /**
     * Set on each ACTION_DOWN and cleared once the finger strays more than 10 raw pixels from the
     * press point; ACTION_UP reads it to choose between a click and a drag.
     */
    private var clickPending: Boolean = false

    init {
        inflate(context, R.layout.window_music, this)
        animate().alpha(1f).setDuration(300).start()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Screen size and margins are captured once here, so every clamp and snap below keeps
        // using the construction-time values even if the display changes later.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        val marginHorizontal = getContext().dip(34)
        val marginVertical = getContext().dip(50)

        // The cast of layoutParams inside this listener throws if the view is not attached with
        // WindowManager.LayoutParams; every branch returns true so the view keeps receiving the
        // rest of the gesture.
        setOnTouchListener { view, event ->
            val layoutParams = layoutParams as WindowManager.LayoutParams
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downRawX = event.rawX.toInt()
                    downRawY = event.rawY.toInt()
                    lastRawX = downRawX
                    lastRawY = downRawY
                    clickPending = true  // 默认可能触发点击
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    val currentRawX = event.rawX.toInt()
                    val currentRawY = event.rawY.toInt()

                    val dx = currentRawX - lastRawX
                    val dy = currentRawY - lastRawY

                    // x moves against the finger's horizontal delta while y follows it, and both
                    // are clamped to keep the margins from the screen edges, e.g. screenHeight
                    // 2000, height 300 and marginVertical 150 keep y within 150..1550.
                    layoutParams.x = (layoutParams.x - dx).coerceIn(marginHorizontal, screenWidth - width - marginHorizontal)
                    layoutParams.y = (layoutParams.y + dy).coerceIn(marginVertical, screenHeight - height - marginVertical)
                    windowManager.updateViewLayout(this, layoutParams)
                    windowManager.updateViewLayout(this, layoutParams)

                    lastRawX = currentRawX
                    lastRawY = currentRawY

                    // 判断是否发生了移动，超过一定阈值则取消点击
                    if (abs(currentRawX - downRawX) > 10 || abs(currentRawY - downRawY) > 10) {
                        clickPending = false
                    }
                    true
                }
                MotionEvent.ACTION_UP -> {
                    val centerX = screenWidth / 2
                    // Compares the window centre with the screen centre, e.g. screenWidth 1080,
                    // width 200, marginHorizontal 100: x 400 gives 500 < 540 and targets 100,
                    // while x 500 gives 600 and targets 780.
                    val targetX = if (layoutParams.x + width / 2 >= centerX) {
                        screenWidth - width - marginHorizontal
                    } else {
                        marginHorizontal
                    }
                    val animator = ValueAnimator.ofInt(layoutParams.x, targetX)
                    animator.duration = 300
                    animator.interpolator = DecelerateInterpolator()
                    animator.addUpdateListener { animation ->
                        layoutParams.x = animation.animatedValue as Int
                        layoutParams.y = layoutParams.y.coerceIn(marginVertical, screenHeight - height - marginVertical)
                        windowManager.updateViewLayout(this, layoutParams)
                    }
                    animator.addListener(WindowParamsAnimatorListener(this, layoutParams))
                    animator.start()

                    // The snap animation runs for clicks too; after a drag onWindowParamsChange
                    // fires now with the pre-snap x and again from WindowParamsAnimatorListener
                    // with the final x.
                    if (clickPending) {
                        performClick()
                    } else {
                        onWindowParamsChange?.invoke(layoutParams)
                    }

                    true
                }
                else -> {true}
            }
        }

        playButton = findViewById(R.id.ivPlay)
        closeButton = findViewById(R.id.closeButton)
        albumImage = findViewById(R.id.ivAlbum)
        playButton?.setOnClickListener(object: OnNoDoubleClickListener(){
            override fun onNoDoubleClick(v: View) {
                onPlay?.invoke(v)
            }
        })
        closeButton?.setOnClickListener(object: OnNoDoubleClickListener(){
            override fun onNoDoubleClick(v: View) {
                onClose?.invoke(v)
            }
        })
    }

    fun changePlayState(isPlaying: Boolean) {
        // Posting lets callers on any thread change the icon, because the update then runs on the
        // view's UI thread.
        post {
            if (isPlaying) {
                playButton?.setImageResource(R.drawable.ic_music_pause)
            } else {
                playButton?.setImageResource(R.drawable.ic_music_play)
            }
        }
    }

    fun changeSong(song: DSong) {
        post {
            albumImage?.apply {
                // The cover is centre-cropped first and then rounded with radius dip(7), so the
                // corners are cut from the cropped image.
                val radius = context.dip(7)
                Glide.with(this)
                    .load(song.album.coverUri)
                    .apply(
                        RequestOptions().transform(CenterCrop(), RoundedCorners(radius))
                    )
                    .into(this)
            }
        }
    }

    /**
     * Reports the final window params only when the snap animation ends; a cancelled animation
     * reports nothing.
     */
    class WindowParamsAnimatorListener(
        val view: MusicView,
        val params: WindowManager.LayoutParams
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            view.onWindowParamsChange?.invoke(params)
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }
}
