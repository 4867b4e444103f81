/*
 * Helpers for the worker tests. One installs a WorkManager that runs tasks inline. The other pumps
 * Robolectric's main looper while polling a condition.
 */
package fr.pelneren.paddock

import android.content.Context
import android.os.Looper
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executor

/** The host's part that Robolectric leaves out: androidx.startup would initialise WorkManager. */
fun initWorkManager(context: Context) {
    // This executor runs each task on the thread that submits it.
    val config = Configuration.Builder().setExecutor(Executor { it.run() }).build()
    WorkManagerImpl.setDelegate(WorkManagerImpl(context, config, WorkManagerTaskExecutor(config.taskExecutor)))
}

/** Runs the main looper until [done] holds; network answers arrive on other threads. */
fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Runs every task queued on the main looper, so callbacks posted there have run before
        // done is checked.
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        // done is checked before the deadline, so a condition met on the last pass still returns.
        // Otherwise this throws IllegalStateException.
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}
