package com.obraren.tool.core.bus

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * The tool library's key-named message bus on LiveData: an observer lives as long as its
 * lifecycle owner and gets, on the main thread, each value posted with its key after it started
 * observing (not the ones posted before).
 */
object MessageBus {

    /** One posted value and its place in the order of posts. */
    private class Message(val seq: Long, val value: Any?)

    private val channels = ConcurrentHashMap<String, MutableLiveData<Message>>()
    private val seq = AtomicLong()
    private val main = Handler(Looper.getMainLooper())

    private fun channel(key: String?): MutableLiveData<Message> =
        channels.getOrPut(key ?: "") { MutableLiveData<Message>() }

    /** Observes the values posted with [key] from now on, while [owner] is active. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> observe(key: String?, owner: LifecycleOwner, observer: Observer<T>) {
        val live = channel(key)
        val since = live.value?.seq ?: -1L
        live.observe(owner) { message ->
            if (message != null && message.seq > since) {
                observer.onChanged(message.value as T)
            }
        }
    }

    /** [observe] for an observer that takes any value (or none). */
    @JvmStatic
    @JvmName("observeAny")
    fun observe(key: String?, owner: LifecycleOwner, observer: Observer<Any?>) {
        observe<Any?>(key, owner, observer)
    }

    @JvmStatic
    fun subscribeInt(key: String?, owner: LifecycleOwner, observer: Observer<Int>) {
        observe(key, owner, observer)
    }

    @JvmStatic
    fun subscribeString(key: String?, owner: LifecycleOwner, observer: Observer<String>) {
        observe(key, owner, observer)
    }

    /** Posts [value] with [key]; the observers get it on the main thread. */
    @JvmStatic
    fun post(key: String?, value: Any?) {
        val live = channel(key)
        val message = Message(seq.incrementAndGet(), value)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            live.value = message
        } else {
            main.post { live.value = message }
        }
    }

    @JvmStatic
    fun postInt(key: String?, value: Int) {
        post(key, value)
    }
}
