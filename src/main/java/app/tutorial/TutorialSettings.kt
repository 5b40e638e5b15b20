/*
 * Declares the stored tutorial count, the save that persists it, and a shown flag.
 */
package app.tutorial

/**
 * Stored tutorial state: the highest count reached so far (kept until save) and whether the
 * tutorial screen was shown.
 */
interface TutorialSettings {
    var count: Int

    /**
     * Writes the count set since the last save.
     */
    fun save()

    fun markShown()
}
