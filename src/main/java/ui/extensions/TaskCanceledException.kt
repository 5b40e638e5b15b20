package ui.extensions

/**
 * The error a Single made from a Task ends with when the task is cancelled.
 */
class TaskCanceledException : Exception("Task was cancelled")
