package de.calrorix.meinbudni.ui.main

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import kotlin.jvm.JvmOverloads

class DialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        // Hosts the Compose content inside a classic view, so layouts that inflate this
        // FrameLayout show MainComposables.mainContentLambda.
        // The lambda is a Java Function2(Composer, Int), so it is called with the current composer.
        addView(ComposeView(context).apply {
            @Suppress("UNCHECKED_CAST")
            val content = MainComposables.mainContentLambda as (Composer, Int) -> Any?
            setContent { content(currentComposer, 0) }
        })
    }
}
