/*
 * Inflates fragment_project_export and keeps the root plus nine child views as read-only
 * properties. Each child is fetched with findViewById and passed into a non-null constructor
 * parameter. A missing ID therefore fails with Kotlin's NullPointerException, not a message naming
 * the ID.
 */
package androidx.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.lorvonex.videoshotpro.R

/**
 * Binding of fragment_project_export (ProjectExportFragment).
 */
class FragmentProjectExportBinding(
    private val rootView: View,
    val projectExportPreviewImage: ImageView,
    val projectExportPreviewOverlay: View,
    val projectExportProgressIcon: View,
    val projectExportHeaderTip: TextView,
    val projectExportProgressTip: TextView,
    val projectExportResultBtns: LinearLayout,
    val projectExportBtnSave: MaterialButton,
    val projectExportBtnShare: MaterialButton,
    val projectExportBtnOpenWith: MaterialButton,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentProjectExportBinding {
            val view = inflater.inflate(R.layout.fragment_project_export, parent, false)
            // The safe call skips attaching when parent is null, so attachToParent true with no
            // parent gives an unattached root instead of throwing.
            if (attachToParent) parent?.addView(view)
            // The root is kept as a plain View, so the layout's root class is not constrained;
            // each child's type comes from its parameter.
            return FragmentProjectExportBinding(
                view,
                view.findViewById(R.id.projectExport_previewImage),
                view.findViewById(R.id.projectExport_previewOverlay),
                view.findViewById(R.id.projectExport_progressIcon),
                view.findViewById(R.id.projectExport_headerTip),
                view.findViewById(R.id.projectExport_progressTip),
                view.findViewById(R.id.projectExport_resultBtns),
                view.findViewById(R.id.projectExport_btn_save),
                view.findViewById(R.id.projectExport_btn_share),
                view.findViewById(R.id.projectExport_btn_openWith),
            )
        }
    }
}
