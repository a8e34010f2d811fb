/*
 * Switches a box screen between a test panel and a content panel, and in test mode connects test
 * buttons and text flows to the view model. initBinding stores the binding and view model only
 * when testMode is true, so testMode must be set before it runs, and it must run before
 * initObserve or onNoDoubleClick. initObserve starts coroutines that feed the view model's source
 * and target text into collectors, which write into the binding's text views. onNoDoubleClick maps
 * each clicked view to one view model call.
 */
package app.box

import android.annotation.SuppressLint
import android.view.View
import com.meltelor.danaai.databinding.ActivityBoxBinding
import com.meltelor.danaai.module.box.viewmodel.BoxViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BoxController {
    /**
     * Every method checks this flag, so it should not change after initBinding; otherwise the
     * properties below may be read before they are assigned.
     */
    var testMode = false

    lateinit var mBinding: ActivityBoxBinding

    lateinit var viewModel: BoxViewModel

    fun initBinding(
        binding: ActivityBoxBinding,
        viewModel: BoxViewModel
    ) {
        if (testMode) {
            binding.clTest.visibility = View.VISIBLE
            binding.clContent.visibility = View.GONE
            this.mBinding = binding
            this.viewModel = viewModel
        } else {
            binding.clContent.visibility = View.VISIBLE
            binding.clTest.visibility = View.GONE
        }
    }

    fun initObserve(scope: CoroutineScope) {
        if (testMode) {
            // Each flow gets its own coroutine because collect suspends while its flow is active,
            // so the second collect in the same coroutine might never start.
            scope.launch {
                viewModel.sourceText.collect(SourceTextCollector(this@BoxController))
            }
            scope.launch {
                viewModel.targetText.collect(TargetTextCollector(this@BoxController))
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun onNoDoubleClick(v: View) {
        if (testMode) {
            when (v) {
                mBinding.startAssistant -> viewModel.startAssistant()
                mBinding.startTTS -> viewModel.startAssistantTTS()
                mBinding.stopAssistant -> viewModel.stopAssistant()
                mBinding.btnInterrupt -> viewModel.interruptAssistant()
                // The typed text is sent as the command, while the next four buttons send fixed
                // command strings.
                mBinding.startPlayMusic -> viewModel.sendInstruct(mBinding.etContent.text.toString())
                mBinding.btnNextMusic -> viewModel.sendInstruct("下一首")
                mBinding.btnPreMusic -> viewModel.sendInstruct("上一首")
                mBinding.btnPause -> viewModel.sendInstruct("暂停播放")
                mBinding.btnResume -> viewModel.sendInstruct("继续播放")
                mBinding.btnStartRecord -> viewModel.startPhoneRecord()
                mBinding.btnStopRecord -> viewModel.stopPhoneRecord()
                mBinding.btnStartListening -> {
                }

                mBinding.bindQQ -> {
                }

                mBinding.unbindQQ -> {
                }

                mBinding.startTranslate -> {  // 翻译按钮点击事件
                    viewModel.testTranslate(mBinding.etContent.text.toString())
                }
            }
        }
    }
}
