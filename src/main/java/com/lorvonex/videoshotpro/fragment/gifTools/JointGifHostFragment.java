package com.lorvonex.videoshotpro.fragment.gifTools;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lorvonex.videoshotpro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 合成 Gif 功能导航类
 */
public final class JointGifHostFragment extends Fragment {

    @Override
    public @Nullable View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_joint_gif_host, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The start screen is added and pushed, like every later screen, so back pops through them
        // in order. A recreated view keeps the screens already there.
        if (getChildFragmentManager().findFragmentById(R.id.jointGif_frame_host) == null) {
            getChildFragmentManager()
                    .beginTransaction()
                    .add(
                            R.id.jointGif_frame_host,
                            new JointGifFragment(),
                            JointGifFragment.class.getSimpleName()
                    )
                    .addToBackStack(JointGifFragment.class.getSimpleName())
                    .commit();
        }
    }


    /**
     * 展示合成 Gif 界面
     */
    public final void showJointGif() {
        // replace removes every fragment currently in the container, and this change is not added
        // to the back stack. Earlier back-stack entries remain.
        getChildFragmentManager()
                .beginTransaction()
                .replace(
                        R.id.jointGif_frame_host,
                        new JointGifFragment()
                )
                .commit();
    }

    /**
     * 展示合成好的 gif 图
     * @param outPath Gif 的路径
     * @param sharedView 共享的 View；若不指定，则无过度动画
     */
    public final void showGifPreview(String outPath, View sharedView) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (sharedView != null) {
            transaction.addSharedElement(sharedView, "shared_element_container_gifImageView");
        }

        // A run that ends while the app is in the background still opens its result.
        transaction
                .add(
                        R.id.jointGif_frame_host,
                        ShowGifFragment.Companion.newInstance(outPath, "joint"),
                        ShowGifFragment.class.getSimpleName()
                )
                .addToBackStack(ShowGifFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * 展示 gif 合成相关的预览界面
     * @param gifUris 需要展示的图片uri列表
     * @param mode 拼接方式，{@link JointGifPreviewFragment} 的 MODE_ 常量之一
     * @param scaleMode 传给 {@link JointGifPreviewFragment} 的缩放模式，为 -1 时使用其默认值
     */
    public final void showJointPreview(@NonNull ArrayList<Uri> gifUris, int mode, int scaleMode) {
        JointGifPreviewFragment fragment;
        // -1 means "use the preview's own default" (2).
        if (scaleMode == -1) {
            fragment = JointGifPreviewFragment.Companion.newInstance(gifUris, mode, 2);
        }
        else {
            fragment = JointGifPreviewFragment.Companion.newInstance(gifUris, mode, scaleMode);
        }

        // Tag and back-stack name are this literal string, not the class name. Lookups must use
        // "JointPreviewFragment".
        getChildFragmentManager()
                .beginTransaction()
                .add(
                        R.id.jointGif_frame_host,
                        fragment,
                        "JointPreviewFragment"
                )
                .addToBackStack("JointPreviewFragment")
                .commit();
    }

    /**
     * 展示所选 gif 的预览界面，缩放模式用预览的默认值
     */
    public final void showJointResult(@NonNull List<Uri> gifUris, int mode) {
        showJointPreview(new ArrayList<>(gifUris), mode, -1);
    }

    /**
     * 返回上一个界面
     */
    public final void goBack() {
        getChildFragmentManager().popBackStack();
    }

    /**
     * Default-argument bridge. When bit 4 of mask is set, scaleMode becomes -1. For example, mask 4
     * with scaleMode 7 still ends up as -1. o is unused.
     */
    public static void showJointPreview$default(
            JointGifHostFragment jointGifHostFragment,
            ArrayList gifUris,
            int mode,
            int scaleMode,
            int mask,
            Object o
    ) {
        if ((mask & 4) != 0) {
            scaleMode = -1;
        }
        jointGifHostFragment.showJointPreview(gifUris, mode, scaleMode);
    }
}
