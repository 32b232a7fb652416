/*
 * Wraps one MediaPlayer to play network or asset audio, tracks a status value and reports through
 * a single AudioPlayerListener. A play call resets the player, sets the source and prepares it
 * asynchronously. The prepared callback then reports the duration and starts playback. Playback
 * starts a coroutine that posts the position to progressLiveData every TIMER_SEEK milliseconds,
 * until a pause, stop, completion or release cancels it. As a LifecycleEventObserver it pauses,
 * resumes and releases with its owner, and after release most calls do nothing until initPlay runs
 * again.
 */
package com.draravik.lib_base.utils

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.draravik.lib_base.header.HeaderUtils
import com.socks.library.KLog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AudioManager : LifecycleEventObserver{

    companion object{
        val Tag: String = "AudioManager"
        /**
         * Interval in milliseconds between progress posts.
         */
        val TIMER_SEEK = 300L
    }

    //默认状态
    private var status = MediaPlayStatus.IDLE
    private var mPlayer: MediaPlayer? = null

    var seekJob: Job? = null
    /**
     * -22 means no list position is set, and stopInList restores it. playNetAudio stores -1 when
     * no position is given.
     */
    var playPosition = -22
        private set

    var mDuration = 0
    /**
     * Filled from an IO thread via postValue, so observers receive the position in milliseconds on
     * the main thread.
     */
    var progressLiveData = MutableLiveData<Int>()
    /**
     * Replaced by every startTime and set to null by stopTime, so only one progress loop runs
     * while calls go through these two methods.
     */
    var coroutineScope:CoroutineScope? = null

    //初始化播放器
    init {
        // The player exists as soon as the object is built, so the play methods work right away.
        initPlay()
    }
    fun initPlay() {
        KLog.d(Tag, "init()")
        mPlayer = MediaPlayer().apply {
            setAudioStreamType(android.media.AudioManager.STREAM_MUSIC)
        }

        mPlayer?.run {
            // On a natural end the progress loop stops before the listener is told.
            setOnCompletionListener {
                status = MediaPlayStatus.COMPLETED
                KLog.d(Tag, "播放完成:" + currentPosition)
                stopTime()
                mPlayerListener?.onCompletion()
            }
            setOnErrorListener(object : MediaPlayer.OnErrorListener{
                override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                    KLog.d(Tag, "播放出错:onError：$what")
                    status = MediaPlayStatus.ERROR
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    this@AudioManager.onError()
                    return true
                }

            })

            setOnPreparedListener {
                status = MediaPlayStatus.PREPARED
                // Falls back to 0 if the player is gone; the value is in milliseconds.
                mDuration = mPlayer?.duration ?: 0
                mPlayerListener?.duration(mDuration)
                KLog.e(
                    Tag, "准备完毕--总时长：" + mDuration + " 转换：" + TimeUtils.millis2Time(
                        mDuration
                    )
                )
                mPlayerListener?.onPrepared()
                // Playback begins as soon as preparation ends, so callers have no separate start
                // step.
                startPlay()
            }
        }
        status = MediaPlayStatus.INITIALIZED
    }

    private var mPlayerListener: AudioPlayerListener? = null

    fun playNetAudio(url: String, playerListener: AudioPlayerListener?, playPosition: Int = -1) {

        KLog.e(Tag, "开始设置音频资源-- url:${url}")
        // The previous listener is dropped even when playerListener is null, unlike
        // playNativeAudio, which keeps it.
        mPlayerListener = null
        this.playPosition = playPosition
        if (playerListener != null) {
            mPlayerListener = playerListener
        }
        try {
            mPlayer?.run {
                // reset returns the player to idle, so a new source can be set whatever state it
                // was in.
                reset()
                val parseUri = Uri.parse(url)
                setDataSource(ctx, parseUri, HeaderUtils.getHeaderMap())
                // prepareAsync returns at once, and the prepared listener continues the flow.
                prepareAsync()
                KLog.e(Tag, "准备资源--")
                status = MediaPlayStatus.PREPARING
            }
        } catch (e: Exception) {
            KLog.e(Tag, e.toString())
            // A failure to set the source or prepare resets the player and notifies the listener
            // through onError.
            onError()
        }
    }

    fun playNativeAudio(ctx: Context, audioName: String, playerListener: AudioPlayerListener?) {

        KLog.e(Tag, "开始设置音频资源-- ")
        if (playerListener != null) {
            mPlayerListener = playerListener
        }
        try {
            mPlayer?.run {
                reset()
                // use closes the asset descriptor after setDataSource; the offset and length pick
                // the asset out of the packed file.
                ctx.assets.openFd(audioName).use { fileDescriptor ->
                    setDataSource(
                        fileDescriptor.fileDescriptor,
                        fileDescriptor.startOffset,
                        fileDescriptor.length
                    )
                }
                prepareAsync()
                KLog.e(Tag, "准备资源-- " + audioName)
                status = MediaPlayStatus.PREPARING
            }
        } catch (e: Exception) {
            KLog.e(Tag, e.toString())
            onError()
        }
    }

    private fun onError() {
        // stopPlay acts only while the player is playing; reset then returns it to idle before the
        // listener hears of the error.
        stopPlay()
        mPlayer?.run {
            reset()
        }
        mPlayerListener?.onError()
    }

    fun onPause() {
        KLog.d(Tag, "onPause()")
        // Status becomes PAUSED only when something was actually playing, which is what lets
        // onResume restart it.
        if (mPlayer != null && mPlayer?.isPlaying == true) {
            mPlayer?.pause()
            stopTime()

            status = MediaPlayStatus.PAUSED
        }
    }

    fun onResume() {
        KLog.d(Tag, "onResume()")
        // suspend pauses without changing status, so audio it paused is not resumed here.
        if (status == MediaPlayStatus.PAUSED) {
            startPlay()
        }
    }

    fun release() {
        KLog.d(Tag, "release()")
        // A released MediaPlayer cannot be reused, hence the null reference. The listener is
        // cleared so no late callback reaches it.
        mPlayer?.release()
        mPlayer = null
        status = MediaPlayStatus.END
        stopTime()
        seekJob?.cancel()
        seekJob = null
        mPlayerListener = null
    }

    fun startPlay() {
        KLog.d(Tag, "start()")
        mPlayer?.run {
            start()
            status = MediaPlayStatus.STARTED
            // Progress polling runs alongside playback.
            startTime()
        }
    }

    fun stopPlay() {
        KLog.d(Tag, "开始stop()")
        if (mPlayer != null && mPlayer?.isPlaying == true) {
            mPlayer?.stop()
            status = MediaPlayStatus.STOPPED
            stopTime()
        }
    }

    fun stopInList() {
        stopPlay()
        // Dropping the listener and position keeps a list item from receiving further callbacks.
        mPlayerListener = null
        playPosition = -22
    }

    fun suspend() {
        KLog.d(Tag, "suspend()")
        if (mPlayer != null && mPlayer?.isPlaying == true) {
            mPlayer?.pause()
            stopTime()
        }
    }

    val isPlaying: Boolean
        get() = if (mPlayer == null) false else mPlayer!!.isPlaying

    enum class MediaPlayStatus {
        IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, COMPLETED, STOPPED, ERROR, END
    }

    interface AudioPlayerListener {
        fun onError()
        fun onPrepared()
        fun onCompletion()
        fun duration(miils: Int)
    }

    fun startTime() {
        // Cancelling the old scope first keeps two loops from posting at once when startPlay is
        // called repeatedly.
        coroutineScope?.cancel()
        coroutineScope = CoroutineScope(Dispatchers.IO)
        coroutineScope?.let {
            it.launch {
                // The loop ends when stopTime() or the next startTime() cancels the scope.
                while (isActive){
                    try {
                        mPlayer?.let {
                            // Reading currentPosition can throw in some player states; the
                            // exception is logged and the loop continues.
                            progressLiveData.postValue(it.currentPosition)
                        }
                    }catch (e:Exception){
                        KLog.d(Tag,"协程 进度 异常:$e")
                    }
                    delay(TIMER_SEEK)
                }
            }
        }
    }

    fun stopTime(){
        KLog.d(Tag,"stopTime关闭协程---")
        coroutineScope?.cancel()
        coroutineScope = null
    }

    fun seekTo(msec:Int){
        // Runs on the main thread. A player that is not playing is started first, so seeking also
        // resumes playback. Each call overwrites seekJob, so release cancels only the last one.
        seekJob = GlobalScope.launch(Dispatchers.Main) {
            mPlayer?.let{
                if (!it.isPlaying){
                    startPlay()
                }
                it.seekTo(msec)
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                KLog.d(Tag, "onStateChanged：ON_PAUSE")
                onPause()
            }

            Lifecycle.Event.ON_RESUME -> {
                KLog.d(Tag, "onStateChanged：ON_RESUME")
                onResume()
            }
            // After this the instance cannot play again until initPlay is called.
            Lifecycle.Event.ON_DESTROY -> {
                KLog.d(Tag, "onStateChanged：ON_DESTROY")
                release()
            }
            else -> {}
        }
    }
}
