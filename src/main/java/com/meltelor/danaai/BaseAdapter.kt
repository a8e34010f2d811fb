/*
 * Base RecyclerView adapter that creates each row's data binding by reflection from the subclass's
 * second type argument, binds items through subclass hooks, and applies list changes through
 * DiffUtil. The current list lives in items, and getItemCount, getItem, getData and
 * getActualPosition all read it. setData is the single place where items changes after a diff, and
 * addData builds a new list and passes it to setData. Subclasses supply the row binding, an
 * optional listener hook, and identity and content comparisons for the diff.
 */
package com.meltelor.danaai

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.lang.reflect.ParameterizedType
import java.util.LinkedList

@SuppressLint("NotifyDataSetChanged")
abstract class BaseAdapter<T, VB : ViewDataBinding> : RecyclerView.Adapter<BaseAdapter.BindViewHolder<VB>>() {

    /**
     * Replaced as a whole by setData, which stores the given list reference itself, so rows read
     * whatever list was last passed in.
     */
    var items: List<T> = ArrayList()

    class BindViewHolder<M : ViewDataBinding>(var binding: M) : RecyclerView.ViewHolder(binding.root)

    /**
     * Subclass hook that fills the row's views; it runs on the binding as receiver, before
     * setListener.
     */
    abstract fun VB.onBindViewHolder(bean: T, position: Int)

    /**
     * The cast to ParameterizedType needs the concrete subclass to extend BaseAdapter directly
     * with concrete type arguments; otherwise it throws ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindViewHolder<VB> {
        val layoutInflater = LayoutInflater.from(parent.context)
        val type = javaClass.genericSuperclass
        // The second type argument is the binding class whose static inflate method is used
        val clazz =
            (type as ParameterizedType).actualTypeArguments.filterIsInstance<Class<*>>()[1]
        // Calls the generated binding's static inflate with attachToRoot false, because
        // RecyclerView attaches the row view itself.
        val binding = clazz.getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java, Boolean::class.javaPrimitiveType
        ).invoke(null, layoutInflater, parent, false) as VB
        return BindViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Data is bound first, then listeners, then executePendingBindings so the binding expressions
     * apply now rather than on the next frame, before the row is measured.
     */
    override fun onBindViewHolder(holder: BindViewHolder<VB>, position: Int) {
        val binding = holder.binding
        binding.onBindViewHolder(getItem(position), position)
        binding.setListener(getItem(position), position)
        binding.executePendingBindings()
    }

    fun getItem(position: Int): T {
        return this.items[position]
    }

    open fun VB.setListener(item: T, position: Int) {

    }

    /**
     * Both defaults compare by reference, so an equal but newly created object counts as a removal
     * plus an insertion, not a change.
     */
    open fun areItemsTheSame(oldItem: T, newItem: T) = oldItem === newItem

    open fun areContentsTheSame(
        oldItem: T,
        newItem: T,
        oldItemPosition: Int,
        newItemPosition: Int
    ) = oldItem === newItem

    /**
     * A non-null list is diffed against the current items. A null list clears the adapter and
     * redraws everything.
     */
    fun setData(list: List<T>?) {
        if (list != null) {

            val callback = object : DiffUtil.Callback() {
                override fun getOldListSize(): Int {
                    return items.size;
                }

                override fun getNewListSize(): Int {
                    return list.size
                }

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val oldItem = items[oldItemPosition]
                    val newItem = list[newItemPosition]
                    return this@BaseAdapter.areItemsTheSame(oldItem, newItem)
                }

                override fun areContentsTheSame(
                    oldItemPosition: Int,
                    newItemPosition: Int
                ): Boolean {
                    val oldItem = items[oldItemPosition]
                    val newItem = list[newItemPosition]

                    return this@BaseAdapter.areContentsTheSame(
                        oldItem,
                        newItem,
                        oldItemPosition,
                        newItemPosition
                    )
                }
            }

            // The diff runs while items still holds the old list. Items is swapped before dispatch
            // so any rebinding triggered by the notifications reads the new list.
            val diff = DiffUtil.calculateDiff(callback)
            items = list
            diff.dispatchUpdatesTo(this)

        } else {
            // A fresh empty list replaces items, so getItemCount returns 0.
            items = mutableListOf()
            notifyDataSetChanged()
        }
    }

    fun getData(): List<T> {
        return this.items
    }

    /**
     * Null or empty data changes nothing. Otherwise a copy of items gets the new entries and then
     * goes through setData, so the old list stays unchanged while it is diffed.
     */
    fun addData(data: List<T>?, position: Int? = null) {
        if (!data.isNullOrEmpty()) {
            LinkedList(items).apply {
                if (null != position) {
                    // Out-of-range positions are clamped: with 3 items, position 5 becomes 3
                    // (append) and -2 becomes 0 (prepend).
                    val index = when {
                        position < 0 -> 0
                        position >= size -> size
                        else -> position
                    }
                    addAll(index, data)
                } else {
                    addAll(data)
                }
            }.let {
                setData(it)
            }
        }
    }

    /**
     * Uses equals through indexOf, so it returns -1 when data is absent.
     */
    fun getActualPosition(data: T) = items.indexOf(data)
}
