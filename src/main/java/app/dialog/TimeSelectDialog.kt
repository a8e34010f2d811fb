/*
 * Year, month and day wheels pick a date. bindData sets the years from 1900 to the current year
 * and starts on the parsed birthday, or on today when it is missing or unparseable. Changing the
 * year or month recomputes the day wheel's maximum, and ensure builds the date from the three
 * wheels and passes its milliseconds to the listener.
 */
package app.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import app.base.BaseViewDialog
import com.meltelor.danaai.GApp
import com.meltelor.danaai.R
import com.meltelor.danaai.libbase.databinding.DialogSelectTimeBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Bottom dialog with year / month / day wheels for picking a date (the birthday). It opens on the
 * current user's birthday, or today when none is set; "ensure" hands the picked day (local
 * midnight, epoch milliseconds) to the listener and closes.
 */
class TimeSelectDialog(context: Context) : BaseViewDialog(context) {

    fun interface OnSelectTimeListener {
        fun onSelectTime(time: Long)
    }

    private lateinit var binding: DialogSelectTimeBinding
    private var listener: OnSelectTimeListener? = null

    fun setOnSelectTimeListener(listener: OnSelectTimeListener) {
        this.listener = listener
    }

    override fun initWindow() {
        binding = DialogSelectTimeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun initViews() {
        binding.title.setText(R.string.birthday)
    }

    override fun bindData() {
        val today = Calendar.getInstance()
        val start = Calendar.getInstance()
        // The birthday must be in yyyy-MM-dd form; a parse failure is swallowed by runCatching and
        // leaves start at today.
        GApp.getIns().user?.birthday?.let { birthday ->
            runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(birthday) }
                .getOrNull()?.let { start.time = it }
        }
        binding.yearWheel.minValue = 1900
        binding.yearWheel.maxValue = today.get(Calendar.YEAR)
        binding.yearWheel.value = start.get(Calendar.YEAR)
        binding.monthWheel.minValue = 1
        binding.monthWheel.maxValue = 12
        binding.monthWheel.value = start.get(Calendar.MONTH) + 1
        binding.dayWheel.minValue = 1
        // The day range is set only after year and month hold their start values, so the maximum
        // fits the starting month before the day is set; February 2000, for example, allows 29
        // days.
        updateDayRange()
        binding.dayWheel.value = start.get(Calendar.DAY_OF_MONTH)
    }

    /** The day wheel runs to the last day of the chosen month. */
    private fun updateDayRange() {
        val month = Calendar.getInstance()
        month.clear()
        month.set(binding.yearWheel.value, binding.monthWheel.value - 1, 1)
        binding.dayWheel.maxValue = month.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    override fun initListeners() {
        // Runs on every year or month change; moving from 2024 to 2023 with February selected
        // lowers the maximum from 29 to 28.
        binding.yearWheel.setOnValueChangedListener { _, _, _ -> updateDayRange() }
        binding.monthWheel.setOnValueChangedListener { _, _, _ -> updateDayRange() }
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.ensureButton.setOnClickListener {
            val picked = Calendar.getInstance()
            picked.clear()
            // The month wheel counts from 1 while Calendar months count from 0, hence the minus
            // one; wheel value 3 becomes Calendar.MARCH.
            picked.set(binding.yearWheel.value, binding.monthWheel.value - 1, binding.dayWheel.value)
            listener?.onSelectTime(picked.timeInMillis)
            dismiss()
        }
    }
}
