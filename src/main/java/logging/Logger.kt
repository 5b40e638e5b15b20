/*
 * Every public method funnels into the private log, passing a priority from android.util.Log, an
 * optional throwable and optional format arguments. That method builds the text once and writes it
 * to Logcat under one fixed tag. It then passes the same text to every registered Tree in the
 * order they were added. The many aliases differ only in priority and in whether they accept
 * arguments.
 */
package logging

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's logger. Every call writes to Logcat and is handed to each added Tree (for example the
 * crash report tree). Messages take String.format arguments: Logger.d(e, "Could not parse id '%s'", id).
 */
object Logger {

    /**
     * Receives every log call; a tree decides itself which calls it keeps.
     */
    abstract class Tree {
        abstract fun log(priority: Int, tag: String?, message: String, t: Throwable?)
    }

    /**
     * The one tag used both for Logcat and for every tree.
     */
    private const val TAG = "Belrenia"

    /**
     * Copy-on-write, so trees can be added or removed while a log call iterates; that call
     * finishes with the list it started with.
     */
    private val treeList = CopyOnWriteArrayList<Tree>()

    /**
     * A copy, so callers cannot change the registered trees through it.
     */
    val trees: List<Tree>
        get() = treeList.toList()

    /** The logger itself, for callers that reach it through an instance. */
    @JvmStatic
    val instance: Logger
        get() = this

    fun addTree(tree: Tree) {
        treeList.add(tree)
    }

    fun removeTree(tree: Tree) {
        treeList.remove(tree)
    }

    @JvmStatic
    fun d(message: String, vararg args: Any?) = log(Log.DEBUG, null, message, args)

    @JvmStatic
    fun d(t: Throwable?, message: String, vararg args: Any?) = log(Log.DEBUG, t, message, args)

    @JvmStatic
    fun debug(message: String) = log(Log.DEBUG, null, message, emptyArray())

    @JvmStatic
    fun logDebug(message: String) = log(Log.DEBUG, null, message, emptyArray())

    @JvmStatic
    fun i(message: String, vararg args: Any?) = log(Log.INFO, null, message, args)

    @JvmStatic
    fun info(message: String) = log(Log.INFO, null, message, emptyArray())

    @JvmStatic
    fun logMessage(message: String) = log(Log.INFO, null, message, emptyArray())

    @JvmStatic
    fun log(message: String) = log(Log.INFO, null, message, emptyArray())

    @JvmStatic
    fun w(message: String, vararg args: Any?) = log(Log.WARN, null, message, args)

    @JvmStatic
    fun warn(message: String) = log(Log.WARN, null, message, emptyArray())

    @JvmStatic
    fun warn(t: Throwable?, message: String) = log(Log.WARN, t, message, emptyArray())

    @JvmStatic
    fun e(t: Throwable?) = log(Log.ERROR, t, "", emptyArray())

    @JvmStatic
    fun e(t: Throwable?, message: String, vararg args: Any?) = log(Log.ERROR, t, message, args)

    @JvmStatic
    fun error(t: Throwable?) = log(Log.ERROR, t, "", emptyArray())

    @JvmStatic
    fun error(t: Throwable?, message: String) = log(Log.ERROR, t, message, emptyArray())

    @JvmStatic
    fun log(t: Throwable?) = log(Log.ERROR, t, "", emptyArray())

    @JvmStatic
    fun log(t: Throwable?, message: String) = log(Log.ERROR, t, message, emptyArray())

    @JvmStatic
    fun logError(t: Throwable?) = log(Log.ERROR, t, "", emptyArray())

    @JvmStatic
    fun logError(t: Throwable?, message: String) = log(Log.ERROR, t, message, emptyArray())

    @JvmStatic
    fun logException(t: Throwable?) = log(Log.ERROR, t, "", emptyArray())

    @JvmStatic
    fun logThrowable(t: Throwable?, message: String) = log(Log.ERROR, t, message, emptyArray())

    /**
     * Formats the message with its arguments; an empty message with a throwable becomes the
     * throwable's stack trace, so a bare Logger.error(e) still says what went wrong.
     */
    private fun log(priority: Int, t: Throwable?, message: String, args: Array<out Any?>) {
        // Formatting happens only when arguments are given: d("id %s", 7) gives "id 7", while
        // debug("50% off") keeps its text as written. With a throwable, "Parse failed" becomes
        // "Parse failed", a newline and the stack trace.
        var text = if (args.isEmpty()) message else String.format(message, *args)
        if (t != null) {
            val trace = Log.getStackTraceString(t)
            text = if (text.isEmpty()) trace else "$text\n$trace"
        }
        Log.println(priority, TAG, text)
        // Trees receive the fixed tag, never null, together with the formatted text (stack trace
        // included) and the throwable itself.
        treeList.forEach { it.log(priority, TAG, text, t) }
    }
}
