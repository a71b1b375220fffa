package androidx.core

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of the workspace's button bar (projectWorkSpace_btnBar_layout in
 * activity_project_work_space), whose buttons the bar layouts put in at run time.
 */
class ProjectWorkSpaceBtnBarBinding(private val rootView: LinearLayout) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ProjectWorkSpaceBtnBarBinding = ProjectWorkSpaceBtnBarBinding(view as LinearLayout)
    }
}
