/*
 * Copies the view-model value chosen by configType into the fragment's config, saves the config,
 * then dismisses the dialog on the main thread through the given scope.
 */
package com.lorvonex.videoshotpro.fragment.project

import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SaveSubtitleConfigJob(
    private val fragment: ProjectWorkSpacePreviewFragment,
    private val configType: Int,
    private val scope: CoroutineScope,
    private val dialog: AlertDialog
) {
    fun run() {
        val config = fragment.config
        // configType selects which part of the config is taken from the view model
        when (configType) {
            3000 -> {
                config.subtitleConfig = fragment.viewModel.subtitleConfig.value
            }
            3001 -> {
                config.stepOrder = fragment.viewModel.stepOrder.value
            }
        }
        // This save runs for any configType, so a value matching neither case saves the config
        // unchanged.
        fragment.saveConfig(config)
        scope.launch(Dispatchers.Main) {
            dialog.dismiss()
        }
    }
}
