/*
 * Runs a task repeatedly on a Handler bound to the creating thread's Looper, choosing the first
 * delay from a flag saved in shared preferences. start() stores the task and both delays, then
 * scheduleNext() posts message 1 when the flag is unset or message 2 when it is set. Both paths
 * lead to message 3, which runs the task and reposts itself every startTime milliseconds.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

/**
 * 延迟任务调度器
 * 
 * 使用Handler.sendMessageDelayed()实现延迟任务调度
 */
class DelayedTaskScheduler {
    
    private Handler handler;          //处理延迟任务的Handler
    private Runnable task;          // 要执行的任务
    private long interval;          // 首次执行前的延迟（毫秒）
    private long startTime;          // 重复执行的间隔（毫秒）
    private boolean firstRun = true; // 是否是第一次调度
    private SharePrefenceUtils prefs;
     /**
      * Read from preferences in the constructor, so it survives process restarts. It decides
      * whether the first delay is interval or startTime.
      */
     private boolean hasLaunched ;
    public DelayedTaskScheduler() {
        this.handler = new TaskHandler();
        this.prefs = new SharePrefenceUtils(AdCoreConfig.getApplication(), StringDecoder.decode(""));
        this.hasLaunched = prefs.getBoolean(StringDecoder.decode(""), false);
    }
    
    /**
     * 标记为已启动
     */
    private void markLaunched() {
        this.hasLaunched = true;
        prefs.putBoolean(StringDecoder.decode(""), true);
    }
    
    /**
     * 调度下一次任务
     */
    void scheduleNext() {
        // Only the first call posts anything. Later calls do nothing until execute() sets firstRun
        // back to true.
        if (firstRun) {
            // 如果是第一次调度
            if (!hasLaunched) {
                // 之前未执行过，延迟interval后首次执行
                handler.sendEmptyMessage(1);
            } else {
                // 之前已执行过，延迟startTime执行
                handler.sendEmptyMessage(2);
            }
            firstRun = false;
        }
    }
    
    /**
     * 开始任务调度
     * @param task 要执行的任务
     * @param interval 首次执行前的延迟（毫秒）
     * @param startTime 重复执行的间隔（毫秒）
     */
    void start(Runnable task, long interval, long startTime) {
        this.task = task;
        this.interval = interval;
        this.startTime = startTime;
        scheduleNext();
    }
    
    /**
     * 任务处理Handler
     */
    private class TaskHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:  // 重新开始周期调度
                    removeMessages(3);
                    sendEmptyMessageDelayed(3, startTime);
                    break;
                // Example: start(task, 5000, 60000) with the flag unset queues message 3 after
                // 5000 ms with arg1 5000. That run saves the flag, and the task then repeats every
                // 60000 ms.
                case 1: // 首次执行，arg1 标记该消息
                    Message firstMessage = Message.obtain();
                    firstMessage.what = 3;
                    firstMessage.arg1 = (int) interval;
                    sendMessageDelayed(firstMessage, interval);
                    break;
                case 2: // 已执行过，按间隔执行
                    sendEmptyMessageDelayed(3, startTime);
                    break;
                case 3: // 开始执行任务
                    task.run();
                    // Only the message built in case 1 sets arg1 to interval; messages from
                    // sendEmptyMessageDelayed have arg1 0.
                    if (msg.arg1 == interval) {
                        markLaunched();
                    }
                    // 调度下一次执行
                    sendEmptyMessageDelayed(3, startTime);
                    break;
                
            }
        }
    }
    
    /**
     * 立即执行一次任务
     */
    void execute() {
        // Dropping the pending message 3 stops the cycle. It resumes only on a later
        // scheduleNext(), which the reset firstRun allows.
        handler.removeMessages(3);
        // 停止之前的调度
        firstRun = true;
        task.run();
        if (!hasLaunched) {
            markLaunched();
        }
    }
}
