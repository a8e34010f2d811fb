/*
 * A bottom-sheet picker that lets the user choose a language for one side of a language pair held
 * in the activity-scoped SIViewModel. initBinding fills four lists (last-used, often-used, all,
 * and search results). Picking an item in any of them calls viewModel.changeLanguage and closes
 * the sheet. Text typed in etLanguage drives the view model's search state. A coroutine collects
 * that state and swaps the scrolling lists for the search-result panel. Skin colours are applied
 * in onSkinChanged, and dismissing clears the search before running the optional callback.
 */
package com.meltelor.danaai.module.simultaneous.fragment

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.audio.ButtonDrawables
import app.theme.SkinManager
import app.ui.listener.ItemClickListener
import app.util.dip
import com.meltelor.danaai.BaseBottomSheetDialogFragment
import com.meltelor.danaai.GApp
import com.meltelor.danaai.databinding.FragmentLanguageSelectionBinding
import com.meltelor.danaai.entity.LatestLanguageEntity
import com.meltelor.danaai.extensions.closeDefaultAnimator
import com.meltelor.danaai.extensions.setLinearDivider
import com.meltelor.danaai.module.simultaneous.adapter.SILanguageAdapter
import com.meltelor.danaai.module.simultaneous.adapter.SILastLanguageAdapter
import com.meltelor.danaai.module.simultaneous.adapter.SIOftenLanguageAdapter
import com.meltelor.danaai.module.simultaneous.adapter.SISearchLanguageAdapter
import com.meltelor.danaai.module.simultaneous.vm.SIViewModel
import com.alritro.repository.util.DisplayUtils
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import listener.OnNoDoubleClickListener

/**
 * onDismissCallback is optional and runs from onDismiss, after the shared search state has been
 * cleared and before the base class handles the dismissal.
 */
class LanguageSelectionFragment(private val onDismissCallback: (() -> Unit)? = null) :
    BaseBottomSheetDialogFragment<FragmentLanguageSelectionBinding>() {
    /**
     * The adapters start as null and are created in initBinding. Callers use safe calls on them,
     * so code that runs before binding does nothing.
     */
    private var lastLanguageAdapter: SILastLanguageAdapter? = null
    private var oftenLanguageAdapter: SIOftenLanguageAdapter? = null
    private var searchLanguageAdapter: SISearchLanguageAdapter? = null
    private var allLanguageAdapter: SILanguageAdapter? = null
    /**
     * The view model is scoped to the host activity, so the chosen language and the search state
     * outlive this sheet. That is why onDismiss resets the search.
     */
    private val viewModel by activityViewModels<SIViewModel>()


    override fun FragmentLanguageSelectionBinding.initBinding() {
        binding.rvLast.layoutManager = LinearLayoutManager(requireContext())
        binding.rvLast.setHasFixedSize(true)
        binding.rvOften.layoutManager = LinearLayoutManager(requireContext())
        binding.rvOften.setHasFixedSize(true)
        binding.rv.layoutManager = LinearLayoutManager(requireContext())
        binding.rv.closeDefaultAnimator()
        binding.rvSearch.layoutManager = LinearLayoutManager(requireContext())
        binding.rvSearch.closeDefaultAnimator()
        // Dividers are added only if the skin's "item_divider" drawable resolves. Each list gets
        // the same 12dp value for both margin arguments.
        ContextCompat.getDrawable(
            requireContext(),
            SkinManager.getDrawableId(GApp.getIns(), "item_divider")
        )?.let { dividerDrawable ->
            val margin = requireContext().dip(12f)
            binding.rvLast.setLinearDivider(dividerDrawable, margin, margin)
            binding.rvOften.setLinearDivider(dividerDrawable, margin, margin)
            binding.rv.setLinearDivider(dividerDrawable, margin, margin)
            binding.rvSearch.setLinearDivider(dividerDrawable, margin, margin)
        }

        binding.etLanguage.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The emptiness check uses the trimmed text, but the search gets the raw text. For
                // example, "   " resets the search, while "en " searches for "en " with its
                // trailing space.
                if ((s?.trim()?.length ?: 0) > 0) {
                    viewModel.fuzzySearch(s.toString())
                } else {
                    viewModel.resetSearchLanguage()
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

        })

        // When preChangeLanguagePosition is 1, the right-hand language is the one being changed;
        // any other value means the left-hand one. The last-language list receives it as the
        // current choice.
        val lastLanguage = if (viewModel.preChangeLanguagePosition == 1) {
            viewModel.rightLanguage.value
        } else {
            viewModel.leftLanguage.value
        }
        // The last-used adapter receives the language currently on the side being changed, as
        // picked just above. A null value from the view model is passed through unchanged.
        lastLanguageAdapter = SILastLanguageAdapter(
            lastLanguage,
            object : ItemClickListener<LatestLanguageEntity> {
                override fun onItemClick(view: View, position: Int, data: LatestLanguageEntity) {
                    viewModel.changeLanguage(data)
                    dismiss()
                }
            })
        binding.rvLast.adapter = lastLanguageAdapter
        // The last-used and often-used lists are filled at once from snapshot copies made by
        // toList(). If the view model has no value yet, setData receives null.
        lastLanguageAdapter?.setData(viewModel.latestLanguage.value?.toList())

        oftenLanguageAdapter =
            SIOftenLanguageAdapter(object :
                ItemClickListener<LatestLanguageEntity> {
                override fun onItemClick(view: View, position: Int, data: LatestLanguageEntity) {
                    viewModel.changeLanguage(data)
                    dismiss()
                }
            })
        binding.rvOften.adapter = oftenLanguageAdapter
        oftenLanguageAdapter?.setData(viewModel.oftenLanguage.value?.toList())

        allLanguageAdapter = SILanguageAdapter(object : ItemClickListener<LatestLanguageEntity> {
            override fun onItemClick(view: View, position: Int, data: LatestLanguageEntity) {
                viewModel.changeLanguage(data)
                dismiss()
            }

        })
        binding.rv.adapter = allLanguageAdapter
        // The full list is filled 300 ms after binding rather than at once. The posted block
        // re-reads allLanguage when it runs, so it sees whatever value exists at that moment.
        binding.rv.postDelayed({
            allLanguageAdapter?.setData(viewModel.allLanguage.value?.toList())
        }, 300)

        searchLanguageAdapter =
            SISearchLanguageAdapter(object :
                ItemClickListener<LatestLanguageEntity> {
                override fun onItemClick(view: View, position: Int, data: LatestLanguageEntity) {
                    viewModel.changeLanguage(data)
                    dismiss()
                }
            })
        binding.rvSearch.adapter = searchLanguageAdapter

        binding.ivClose.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismiss()
            }
        })

        // The collector runs in the fragment's lifecycleScope. collectLatest cancels the handling
        // of an older value when a newer one arrives.
        lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
            launch {
                // Show search results while a search is active, otherwise the full list
                viewModel.searchLanguage.collectLatest { searchData ->
                    var isShowSearchResult = false
                    // Any non-null value, even an empty list, switches to the search panel. A null
                    // value shows the scrolling lists again.
                    if (searchData != null) {
                        binding.nsv.visibility = View.GONE
                        binding.llSearchResult.visibility = View.VISIBLE
                        searchLanguageAdapter?.let {
                            isShowSearchResult = true
                            it.setData(searchData)
                        }
                    }
                    // If the search adapter was never created, the flag stays false. The scrolling
                    // lists then remain visible even though search data arrived.
                    if (!isShowSearchResult) {
                        binding.nsv.visibility = View.VISIBLE
                        binding.llSearchResult.visibility = View.GONE
                    }
                }
            }
        }

    }

    /**
     * Builds the search box background from the skin's page colour, with corner radius 8, a stroke
     * width of 1 and the skin's edit-border colour as the stroke.
     */
    private fun getSearchBackgroundDrawable(): Drawable {
        return ButtonDrawables.backgroundDrawable(
            backgroundColorId = SkinManager.bgPageColorName.let { getSkinColor(it) },
            cornerRadiusValue = 8,
            width = 1,
            strokeColor = SkinManager.editBorderColorName.let { getSkinColor(it) },
        )
    }

    /**
     * Re-reads every colour and background from SkinManager, so a skin switch restyles the sheet
     * without rebuilding the lists. The header, search box, section titles and all four lists are
     * covered.
     */
    override fun onSkinChanged() {
        binding.clMain.background = getBackgroundDrawable()
        binding.tvTitle.setTextColor(SkinManager.textPrimaryColorName.let { getSkinColor(it) })
        binding.etLanguage.setTextColor(SkinManager.textTitleColorName.let { getSkinColor(it) })
        binding.llSearch.background = getSearchBackgroundDrawable()
        binding.tvLast.setTextColor(SkinManager.textContentColorName.let { getSkinColor(it) })
        binding.rvLast.setBackgroundResource(
            SkinManager.getItemBgDrawableId(
                requireContext()
            )
        )
        binding.tvOften.setTextColor(SkinManager.textContentColorName.let { getSkinColor(it) })
        binding.rvOften.setBackgroundResource(
            SkinManager.getItemBgDrawableId(
                requireContext()
            )
        )
        binding.tvAll.setTextColor(SkinManager.textContentColorName.let { getSkinColor(it) })
        binding.rv.setBackgroundResource(SkinManager.getItemBgDrawableId(requireContext()))
        binding.rvSearch.setBackgroundResource(
            SkinManager.getItemBgDrawableId(
                requireContext()
            )
        )
    }

    /**
     * Unlike the search box, the page colour here comes from SkinManager.getColor with the
     * application instance, not from getSkinColor.
     */
    private fun getBackgroundDrawable(): Drawable {
        val backgroundColor = SkinManager.getColor(GApp.getIns(), SkinManager.bgPageColorName)
        val backgroundRadius = run {
            val radius = DisplayUtils.dp2pxFloat(12f)
            // In Android's eight-value corner-radii order, the first four values are the x/y radii
            // of the top-left and top-right corners. With a 12dp radius, the sheet gets rounded
            // top corners and a square bottom edge.
            floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        }
        return ButtonDrawables.backgroundDrawable(
            backgroundColorId = backgroundColor, cornerRadiusArr = backgroundRadius
        )
    }

    /**
     * Nothing is loaded here. All list filling happens in initBinding.
     */
    override fun initData() {

    }

    /**
     * Nothing is observed here. The search collector is started inside initBinding instead.
     */
    override fun CoroutineScope.initObserve() {

    }

    /**
     * The search is reset first, so the callback and any later opening of the sheet start from a
     * cleared search state. super.onDismiss runs last.
     */
    override fun onDismiss(dialog: DialogInterface) {
        viewModel.resetSearchLanguage()
        onDismissCallback?.invoke()
        super.onDismiss(dialog)
    }

    // The dialog always stays cancelable, whatever is requested
    override fun setCancelable(cancelable: Boolean) {
        super.setCancelable(true)
    }


}
