/*
 * Switches the workspace activity to its preview panel whenever the watched list's scroll state
 * changes.
 */
package com.lorvonex.videoshotpro.fragment.project

import androidx.core.WorkspacePanel
import androidx.recyclerview.widget.RecyclerView
import com.lorvonex.videoshotpro.activity.ProjectWorkSpaceActivity

class PreviewScrollListener(
    private val activity: ProjectWorkSpaceActivity
): RecyclerView.OnScrollListener(){
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // This runs on every state change, including the return to idle.
        activity.setPanelLayout(WorkspacePanel.PREVIEW)
    }
}
