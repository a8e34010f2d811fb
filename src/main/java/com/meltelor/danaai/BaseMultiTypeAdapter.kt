/*
 * Generic RecyclerView adapter that holds its items as a read-only list and changes it only
 * through setData. setData diffs the old list against the new one with DiffUtil and dispatches
 * fine-grained change notifications. Subclasses supply one data binding per view type and bind
 * items through an extension on the view holder, after which the base class flushes pending
 * bindings. addData builds a new list and routes it through setData, and inflateBinding lets
 * subclasses create bindings from a binding class by reflection.
 */
package com.meltelor.danaai

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.util.LinkedList

abstract class BaseMultiTypeAdapter<T : Any> : RecyclerView.Adapter<BaseMultiTypeAdapter.MultiTypeViewHolder>() {
    /**
     * Only ever replaced here, never mutated in place, so the diff in setData can compare the old
     * list against the new one.
     */
    private var data: List<T> = ArrayList()

    /**
     * 是否相同内容
     *
     * @param t
     * @param b
     * @param tPosition
     * @param bPosition
     * @return
     */
    open fun areContentsTheSame(t: T, b: T, tPosition: Int, bPosition: Int): Boolean {
        return t == b
    }

    /**
     * Default is reference identity, so a new list of equal but freshly created objects diffs as
     * removals plus insertions; override to compare ids instead.
     */
    open fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem === newItem
    }

    fun setData(b: List<T>?) {
        if (b != null) {
            // The diff runs synchronously on the calling thread and reads data as the old list, so
            // it must be computed before data is replaced.
            val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int {
                    return data.size
                }

                override fun getNewListSize(): Int {
                    return b.size
                }

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val t = data[oldItemPosition]
                    val bb = b[newItemPosition]

                    return this@BaseMultiTypeAdapter.areItemsTheSame(t, bb)
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val t = data[oldItemPosition]
                    val bb = b[newItemPosition]

                    return this@BaseMultiTypeAdapter.areContentsTheSame(
                        t,
                        bb, oldItemPosition, newItemPosition
                    )
                }

            })
            // data is swapped before dispatch so the notifications see the new item count from
            // getItemCount.
            data = b
            diffResult.dispatchUpdatesTo(this)
        } else {
            // Null clears the list: with 4 items, notifyItemRangeRemoved(0, 4) follows, while an
            // empty list goes through the diff instead.
            val oldSize = data.size
            data = ArrayList()
            notifyItemRangeRemoved(0, oldSize)
        }
    }

    abstract fun onCreateMultiViewHolder(parent: ViewGroup, viewType: Int): ViewDataBinding

    abstract fun MultiTypeViewHolder.onBindViewHolder(holder: MultiTypeViewHolder, item: T, position: Int)

    override fun getItemCount(): Int {
        return data.size
    }

    fun getItem(position: Int): T {
        return data[position]
    }

    fun getData(): List<T> {
        return data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiTypeViewHolder {
        val binding = onCreateMultiViewHolder(parent, viewType)
        return MultiTypeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MultiTypeViewHolder, position: Int) {
        // executePendingBindings applies the binding now, so the row has its content before it is
        // measured rather than on the next frame.
        holder.onBindViewHolder(holder, getItem(position), position)
        holder.binding.executePendingBindings()
    }

    fun addData(list: List<T>?, position: Int? = null) {
        // Null or empty input is ignored, so no diff runs.
        if (list.isNullOrEmpty()) return
        // Works on a copy, so the current list stays intact as the old side of the diff; with 3
        // items, position 7 inserts at 3 and -2 inserts at 0.
        val l: MutableList<T> = LinkedList(data).also {
            if (position != null) {
                // 插入位置限制在 [0, size] 范围内
                it.addAll(if (position < 0) 0 else if (position >= it.size) it.size else position, list)
            } else it.addAll(list)
        }

        setData(l)
    }

    @Suppress("UNCHECKED_CAST")
    fun <VB : ViewDataBinding> inflateBinding(
        vbClass: Class<VB>,
        parent: ViewGroup,
    ): VB {
        // Calls the generated static inflate method; attachToParent is false because RecyclerView
        // attaches item views itself.
        val method = vbClass.getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        )
        return method.invoke(
            null,
            LayoutInflater.from(parent.context),
            parent,
            false
        ) as VB
    }

    fun getActualPosition(
        item: T,
    ): Int {
        // Uses equals, so with duplicates it returns the first equal item and returns -1 when the
        // item is absent.
        return data.indexOf(item)
    }

    /**
     * Keeps the binding so onBindViewHolder can reach it after the holder is created.
     */
    class MultiTypeViewHolder(var binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
}
