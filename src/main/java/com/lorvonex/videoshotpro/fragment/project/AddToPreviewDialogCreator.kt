/*
 * Builds a message dialog for the add-to-preview step and shows it at once. It is not cancelable,
 * so the caller must dismiss it itself.
 */
package com.lorvonex.videoshotpro.fragment.project

import androidx.appcompat.app.AlertDialog
import com.lorvonex.videoshotpro.R

internal fun createAddToPreviewDialog(fragment: ProjectWorkSourcePictureFragment): AlertDialog =
    AlertDialog.Builder(fragment.requireContext())
        .setMessage(R.string.projectWorkSpace_source_dialog_addToPreview_message)
        .setCancelable(false)
        .create()
        .apply { show() }
