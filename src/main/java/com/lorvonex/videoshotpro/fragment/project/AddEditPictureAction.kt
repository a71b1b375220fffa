/*
 * Clears the fragment's multiple-choice state, then reloads the fragment's data.
 */
package com.lorvonex.videoshotpro.fragment.project

class AddEditPictureAction(private val fragment: ProjectWorkSourcePictureFragment) {
    fun run() {
        fragment.resetMultipleChoiceStatic()
        fragment.refreshData()
    }
}
