/*
 * Two commands; the implementing screen decides how each state is drawn.
 */
package loading

/**
 * A screen that switches between a loading state and an error state.
 */
interface LoadingView {
    fun showLoading()

    fun showError()
}
