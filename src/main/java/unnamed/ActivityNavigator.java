/*
 * Static launch helpers for the app's screens: each call builds an Intent for one activity class,
 * attaches the ids, names or URLs that screen takes as extras, sometimes sets launch flags or a
 * data URI, and starts it. No method keeps state, so they can be called in any order. Two methods
 * need an Activity rather than any Context: the for-result gift launch, whose result returns to
 * that activity, and the install dialog, which attaches to it and routes confirmation through
 * openAppDetailByPackage.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;

import com.telvovex.app.store.hd.ui.activity.AccountActivity;
import com.telvovex.app.store.hd.ui.activity.AgreementActivity;
import com.telvovex.app.store.hd.ui.activity.AppDetailActivity;
import com.telvovex.app.store.hd.ui.activity.AutographActivity;
import com.telvovex.app.store.hd.ui.activity.BindPhoneActivity;
import com.telvovex.app.store.hd.ui.activity.CollectionActivity;
import com.telvovex.app.store.hd.ui.activity.CommonGameListActivity;
import com.telvovex.app.store.hd.ui.activity.DownloadManagerActivity;
import com.telvovex.app.store.hd.ui.activity.GiftActivity;
import com.telvovex.app.store.hd.ui.activity.GiftDetailActivity;
import com.telvovex.app.store.hd.ui.activity.HDImageActivity;
import com.telvovex.app.store.hd.ui.activity.LoginActivity;
import com.telvovex.app.store.hd.ui.activity.MainActivity;
import com.telvovex.app.store.hd.ui.activity.NickNameActivity;
import com.telvovex.app.store.hd.ui.activity.SearchActivity;
import com.telvovex.app.store.hd.ui.activity.SettingActivity;
import com.telvovex.app.store.hd.ui.activity.SubscribeActivity;
import com.telvovex.app.store.hd.ui.activity.TopicActivity;
import com.telvovex.app.store.hd.ui.activity.TopicDetailActivity;
import com.telvovex.app.store.hd.ui.activity.VideoActivity;

import java.util.ArrayList;

/**
 * Each method builds an explicit Intent for one screen and hands it to ActivityUtils; context
 * serves only to build the Intent. Extra keys here must match what the target activity reads.
 */
public class ActivityNavigator {

    /**
     * Packs the URL list and start index into a nested Bundle stored under the extra "bundle", so
     * HDImageActivity must fetch that Bundle before reading "ImageUrls" and "Position", since
     * those keys live inside it and not on the Intent itself. Position indexes imageUrls, e.g. 2
     * opens the third image.
     */
    public static void openImagePreview(Context context, ArrayList<String> imageUrls, int position){
        Intent intent = new Intent(context, HDImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("ImageUrls",imageUrls);
        bundle.putInt("Position", position);
        intent.putExtra("bundle", bundle);
        ActivityUtils.startActivity(intent);
    }

    public static void openMainByIntentType(Context context, String intentType) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP reuses a MainActivity already in the task and finishes every activity above
        // it, instead of stacking a second main screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The type travels as the intentType query parameter of a data URI rather than as an
        // extra, and is concatenated unencoded, e.g. "game" becomes the query value
        // intentType=game.
        intent.setData(Uri.parse("nox://app.center.cn/open?intentType=" + intentType));
        ActivityUtils.startActivity(intent);
    }

    public static void openSearch(Context context,@Nullable String searchWords) {
        Intent intent = new Intent(context, SearchActivity.class);
        // Null or empty search words add no extra at all, so SearchActivity sees the key as absent
        // rather than as an empty string.
        if (!StringUtils.isEmpty(searchWords)) {
            intent.putExtra("searchWords", searchWords);
        }
        ActivityUtils.startActivity(intent);
    }

    public static void openVideo(Context context, String videoUrl) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        ActivityUtils.startActivity(intent);
    }

    public static void openBindPhone(Context context) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        ActivityUtils.startActivity(intent);
    }

    public static void openCollection(Context context) {
        Intent intent = new Intent(context, CollectionActivity.class);
        ActivityUtils.startActivity(intent);
    }

    public static void openDownloadManager(Context context) {
        Intent intent = new Intent(context, DownloadManagerActivity.class);
        ActivityUtils.startActivity(intent);
    }

    public static void openGift(Context context) {
        Intent intent = new Intent(context, GiftActivity.class);
        ActivityUtils.startActivity(intent);
    }

    public static void openLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when it runs from a non-Activity
        // context; openLoginWithAction sets the same flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.startActivity(intent);
    }

    public static void openNickName(Context context) {
        Intent intent = new Intent(context, NickNameActivity.class);
        ActivityUtils.startActivity(intent);
    }

    public static void openSettings(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        ActivityUtils.startActivity(intent);
    }

    public static void openTopics(Context context) {
        Intent intent = new Intent(context, TopicActivity.class);
        ActivityUtils.startActivity(intent);
    }

    public static void openAutograph(Context context) {
        Intent intent = new Intent(context, AutographActivity.class);
        ActivityUtils.startActivity(intent);
    }

    public static void openAccount(Context context) {
        Intent intent = new Intent(context, AccountActivity.class);
        ActivityUtils.startActivity(intent);
    }

    public static void openAgreement(Context context) {
        Intent intent = new Intent(context, AgreementActivity.class);
        ActivityUtils.startActivity(intent);
    }

    public static void openTopicDetail(Context context, int topicId, String topicName) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("topicName", topicName);
        ActivityUtils.startActivity(intent);
    }

    public static void openGiftDetail(Context context, int id) {
        Intent intent = new Intent(context, GiftDetailActivity.class);
        intent.putExtra("giftId", id);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Carries gameId plus package and name; openAppDetailByPackage sends the same keys minus
     * gameId, so AppDetailActivity gets no gameId extra from that path.
     */
    public static void openAppDetailById(Context context, int gameId, String packageName, String appName) {
        Intent intent = new Intent(context, AppDetailActivity.class);
        intent.putExtra("gameId", gameId);
        intent.putExtra("packageName", packageName);
        intent.putExtra("appName", appName);
        ActivityUtils.startActivity(intent);
    }

    public static void openAppDetailByPackage(Context context, String packageName ,String appName){
        Intent intent = new Intent(context, AppDetailActivity.class);
        intent.putExtra("packageName", packageName);
        intent.putExtra("appName" , appName);
        ActivityUtils.startActivity(intent);
    }


    /**
     * The id is stored under the key "from", not "id", so the list screen has to read it by that
     * name.
     */
    public static void openCommonGameList(Context context, int id) {
        Intent intent = new Intent(context, CommonGameListActivity.class);
        intent.putExtra("from", id);
        ActivityUtils.startActivity(intent);
    }

    public static void openLoginWithAction(Context context, String action) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Same launch as openLogin plus an "action" string extra; adding the extra and the flag
        // are independent steps, so their order has no effect.
        intent.putExtra("action", action);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.startActivity(intent);
    }

    public static void openSubscribe(Context context)
    {
        Intent subscribe = new Intent(context, SubscribeActivity.class);
        ActivityUtils.startActivity(subscribe);
    }

    /**
     * Takes an Activity because the result comes back to that activity's onActivityResult tagged
     * with requestCode; the extras match openGiftDetail.
     */
    public static void openGiftDetailForResult(Activity context, int id,int requestCode) {
        Intent intent = new Intent(context, GiftDetailActivity.class);
        intent.putExtra("giftId", id);
        ActivityUtils.startActivityForResult(context,intent,requestCode);
    }

    /**
     * Offers to install a missing app (QQ / WeChat at login); confirming opens its detail page.
     */
    public static void showInstallDialog(Activity activity, String packageName, String appName) {
        // Builds and shows the dialog at once on the given activity, so call it on the main thread
        // while that activity is alive; the cancel button has a null listener and only dismisses,
        // while the confirm button opens the detail screen by package name with no gameId.
        new AlertDialog.Builder(activity)
                .setMessage("是否下载 " + appName + "?")
                .setPositiveButton("下载", (dialog, which) -> openAppDetailByPackage(activity, packageName, appName))
                .setNegativeButton("取消", null)
                .show();
    }
}
