/*
 * Stand-in for DxLoadingButton (com.dx.dxloadingbutton.lib, served on no registry reachable here):
 * how the button's last animation ended.
 */
package com.dx.dxloadingbutton.lib

enum class AnimationType {
    SUCCESSFUL,
    FAILED
}
