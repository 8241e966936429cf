/*
 * Instances come from create, which copies the share content into fields and looks up the game in
 * GameRuntime to get its name and build for statistics. When shown, onCreate applies a title-less
 * bottom-in style and initialises ShareSDK, onCreateView inflates the panel and routes every
 * option to onClick, and onStart stretches the window to full screen with a transparent
 * background. Each platform helper builds its own ShareParams, picks a local image or a fallback,
 * registers this fragment as the result listener and starts the share. A completed share closes
 * the panel.
 */
package com.dorralia.tdgame.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dorralia.hanlingdi.R;
import com.dorralia.tdgame.comm.util.ClipboardUtils;
import com.dorralia.tdgame.stat.StatTracker;
import com.dorralia.tgengine.vendor.runtime.GameRuntime;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;

import java.io.File;
import java.util.HashMap;

/**
 * Bottom-sheet share panel that sends a title, text, link and image through ShareSDK to WeChat,
 * Moments, QQ or Qzone, or copies the link. It also acts as the platform callback for each share.
 */
public class ShareDialog extends AppCompatDialogFragment implements View.OnClickListener, PlatformActionListener {

    /**
     * Share content, set only by create; url is also the text that the copy-link option puts on
     * the clipboard.
     */
    private String url;
    private String title;
    private String text;
    private String imagePath;

    /**
     * Used only as statistics properties. gameName stays null and gameBuild stays 0 when the
     * runtime has no game with gameId.
     */
    private String gameId;
    private String gameName;
    private int gameBuild;
    private GameModel game;

    /**
     * Use this instead of the constructor: it sets the content fields and resolves the game
     * through the GameRuntime singleton.
     */
    public static ShareDialog create(String title, String text, String url, String imagePath, String gameId) {
        ShareDialog dialog = new ShareDialog();
        dialog.url = url;
        dialog.title = title;
        dialog.text = text;
        dialog.imagePath = imagePath;
        dialog.gameId = gameId;

        dialog.game = GameRuntime.getInstance().findGame(dialog.gameId);
        if (dialog.game != null) {
            dialog.gameName = dialog.game.getName();
            dialog.gameBuild = dialog.game.getBuild();
        }

        return dialog;
    }

    /**
     * Sends a webpage-type share to WeChat. An empty path or a file that does not exist falls back
     * to an in-memory launcher bitmap; otherwise the file path is passed.
     */
    private void shareWechat() {
        Wechat.ShareParams shareParams = new Wechat.ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        shareParams.setTitle(title);
        shareParams.setText(text);
        shareParams.setUrl(url);
        if (TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()) {
            // fall back to the launcher icon when no local image is available
            Bitmap image = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            shareParams.setImageData(image);
        } else {
            shareParams.setImagePath(imagePath);
        }
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // Registering this fragment sends the share result back to onComplete, onError or onCancel
        // below.
        wechat.setPlatformActionListener(this);
        wechat.share(shareParams);
    }

    /**
     * The full-screen root and the inner panel both get this listener. A tap on the root
     * dismisses, while the panel has no case in onClick, so it absorbs taps and keeps them from
     * reaching the root.
     */
    private void bindClickListeners(View view) {
        view.findViewById(R.id.layout_share_wechat).setOnClickListener(this);
        view.findViewById(R.id.layout_share_friends).setOnClickListener(this);
        view.findViewById(R.id.layout_share_qq).setOnClickListener(this);
        view.findViewById(R.id.layout_share_qq_zone).setOnClickListener(this);
        view.findViewById(R.id.layout_share_link).setOnClickListener(this);
        view.findViewById(R.id.layout_share_root).setOnClickListener(this);
        view.findViewById(R.id.layout_share).setOnClickListener(this);
    }

    /**
     * Same as shareWechat, including the launcher-bitmap fallback, but for Moments.
     */
    private void shareWechatMoments() {
        WechatMoments.ShareParams shareParams = new WechatMoments.ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        shareParams.setTitle(title);
        shareParams.setText(text);
        shareParams.setUrl(url);
        if (TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()) {
            Bitmap image = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            shareParams.setImageData(image);
        } else {
            shareParams.setImagePath(imagePath);
        }
        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        wechatMoments.setPlatformActionListener(this);
        wechatMoments.share(shareParams);
    }

    /**
     * QQ takes the link through setTitleUrl and gets no share type. Its fallback image is a remote
     * URL from string resources, not a bitmap.
     */
    private void shareQq() {
        QQ.ShareParams shareParams = new QQ.ShareParams();
        shareParams.setTitle(title);
        shareParams.setTitleUrl(url);
        shareParams.setText(text);
        if (TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()) {
            // QQ needs a remote icon URL when no local image is available
            shareParams.setImageUrl(getString(R.string.share_icon_default_url));
        } else {
            shareParams.setImagePath(imagePath);
        }
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(this);
        qq.share(shareParams);
    }

    /**
     * Same parameters and fallback as shareQq, sent to Qzone.
     */
    private void shareQzone() {
        QZone.ShareParams shareParams = new QZone.ShareParams();
        shareParams.setTitle(title);
        shareParams.setTitleUrl(url);
        shareParams.setText(text);
        if (TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()) {
            shareParams.setImageUrl(getString(R.string.share_icon_default_url));
        } else {
            shareParams.setImagePath(imagePath);
        }
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        qzone.setPlatformActionListener(this);
        qzone.share(shareParams);
    }

    @Override
    public void onCancel(Platform platform, int i) {
    }

    @Override
    public void onClick(View v) {
        // Each platform option starts its share and then records its statistic. These options do
        // not close the panel themselves; onComplete does that. Copy link is the only option that
        // closes the panel at once.
        switch (v.getId()) {
            case R.id.layout_share_root:
                dismissAllowingStateLoss();
                break;
            case R.id.layout_share_wechat:
                shareWechat();
                StatTracker.trackShareWechat(getContext(), gameId, gameName, gameBuild);
                break;
            case R.id.layout_share_friends:
                shareWechatMoments();
                StatTracker.trackShareMoment(getContext(), gameId, gameName, gameBuild);
                break;
            case R.id.layout_share_qq:
                shareQq();
                StatTracker.trackShareQq(getContext(), gameId, gameName, gameBuild);
                break;
            case R.id.layout_share_qq_zone:
                shareQzone();
                StatTracker.trackShareQzone(getContext(), gameId, gameName, gameBuild);
                break;
            case R.id.layout_share_link:
                // The toast confirms the copy. The panel is dismissed before the copy event is
                // tracked.
                ClipboardUtils.copy(getContext(), url);
                Toast.makeText(getContext(), "复制成功", Toast.LENGTH_SHORT).show();
                dismissAllowingStateLoss();
                StatTracker.trackShareCopy(getContext(), gameId, gameName, gameBuild);
                break;
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // A completed share on any platform closes the panel. Dismissing with state loss lets this
        // run even after the host has saved its state.
        dismissAllowingStateLoss();

        if (platform.getName().equals(QQ.NAME)) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is created, to take effect. It gives a
        // title-less dialog with the bottom-in theme.
        setStyle(AppCompatDialogFragment.STYLE_NO_TITLE, R.style.Dialog_NoTitle_BottomIn);
        // ShareSDK is initialised each time this fragment is created, before any option can be
        // tapped.
        ShareSDK.initSDK(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the dialog fragment adds the returned view itself.
        View view = inflater.inflate(R.layout.dialog_share, container, false);
        bindClickListeners(view);

        return view;
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog is null when the fragment is not shown as a dialog, and then the window
        // changes are skipped.
        Dialog dialog = getDialog();
        if (dialog != null) {
            // A full-screen, transparent window lets the layout's root cover the whole screen, so
            // a tap outside the panel lands on layout_share_root and dismisses.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
