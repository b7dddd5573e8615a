/*
 * Attaches an adapter to a RecyclerView using either a one-column vertical grid or a horizontal
 * linear layout, and can switch off change animations.
 */
package no.torsadex.safemate.nextofkin.ext

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * setHasFixedSize(true) tells RecyclerView that adapter changes don't alter its own size, so it
 * can skip full relayouts.
 */
fun RecyclerView.set(context: Context, adapter: RecyclerView.Adapter<*>?){
    val mLayoutManager = GridLayoutManager(context, 1)
    setHasFixedSize(true)
    layoutManager = mLayoutManager
    this.adapter = adapter
}

fun RecyclerView.setHorizontal(context: Context, adapter: RecyclerView.Adapter<*>?){
    val mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    setHasFixedSize(true)
    layoutManager = mLayoutManager
    this.adapter = adapter
}

/**
 * Disabling change animations removes the cross-fade on item updates. The cast requires
 * itemAnimator to be a non-null SimpleItemAnimator.
 */
fun RecyclerView.removeAnimation(){
    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
}
