/*
 * Runs the GIF compression flow inside one child container, stacking each screen over the previous
 * one with add and addToBackStack, so popping the child back stack returns through them in order.
 * onViewCreated seeds the compression screen once. After that, showCompressGif, showMoreOptions
 * and showGifDetail push a compression screen for a path, the more-options screen, or the result
 * viewer tagged "compress". Each push can carry a shared-element view for a transition, keyed by a
 * fixed or caller-given name. The static $default method supplies the omitted shared view for
 * callers that use default arguments.
 */
package com.lorvonex.videoshotpro.fragment.gifTools;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lorvonex.videoshotpro.R;

public final class CompressGifHostFragment extends Fragment {
    @Override
    public @Nullable View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_compress_gif_host, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first screen also goes on the back stack, under its class name. A recreated view keeps
        // the screens already there.
        if (getChildFragmentManager().findFragmentById(R.id.compressGif_frame_host) == null) {
            getChildFragmentManager()
                    .beginTransaction()
                    .add(
                            R.id.compressGif_frame_host,
                            new CompressGifFragment(),
                            CompressGifFragment.class.getSimpleName()
                    )
                    .addToBackStack(CompressGifFragment.class.getSimpleName())
                    .commit();
        }
    }

    /**
     * 展示 gif 详情页面
     * @param outPath Gif 的路径
     * @param sharedView 共享的 View；若不指定，则无过度动画
     */
    public final void showGifDetail(String outPath, View sharedView) {
        // With a null sharedView the viewer is still added, just without a shared-element
        // transition.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (sharedView != null) {
            transaction.addSharedElement(sharedView, "shared_element_container_gifImageView");
        }

        // A run that ends while the app is in the background still opens its result.
        transaction
                .add(
                        R.id.compressGif_frame_host,
                        ShowGifFragment.Companion.newInstance(outPath, "compress"),
                        ShowGifFragment.class.getSimpleName()
                )
                .addToBackStack(ShowGifFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * Here the shared element is always registered, and the new screen is tagged and stacked under
     * the compression screen's class name.
     */
    public final void showMoreOptions(String gifPath, View shareElement) {
        getChildFragmentManager()
                .beginTransaction()
                .addSharedElement(shareElement, "shared_element_container_resolution")
                .add(
                        R.id.compressGif_frame_host,
                        CompressGifMoreOptFragment.Companion.newInstance(gifPath),
                        CompressGifFragment.class.getSimpleName()
                )
                .addToBackStack(CompressGifFragment.class.getSimpleName())
                .commit();
    }

    /**
     * The transition is added only when both the view and its name are non-null. This method uses
     * commit, unlike commitAllowingStateLoss in showGifDetail, so it fails if the host's state is
     * already saved.
     */
    public final void showCompressGif(String outPath, View sharedView, String sharedViewName) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (sharedView != null && sharedViewName != null) {
            transaction.addSharedElement(sharedView, sharedViewName);
        }

        transaction
                .add(
                        R.id.compressGif_frame_host,
                        CompressGifFragment.Companion.newInstance(outPath),
                        CompressGifFragment.class.getSimpleName()
                )
                .addToBackStack(CompressGifFragment.class.getSimpleName())
                .commit();
    }

    /**
     * Bit 2 of mask marks sharedView as omitted: mask 2 passes null even if a view was given, and
     * mask 0 passes it on. o is ignored.
     */
    public static void showGifDetail$default(
            CompressGifHostFragment fragment,
            String outPath,
            View sharedView,
            int mask,
            Object o
    ) {
        fragment.showGifDetail(outPath, (mask & 2) != 0 ? null : sharedView);
    }
}
