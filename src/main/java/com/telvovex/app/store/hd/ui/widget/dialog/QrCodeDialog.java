/*
 * Full-screen dialog that shows a QR code and an app logo. The code encodes a fixed download
 * address followed by containerApp. It is drawn as a 400 by 400 pixel bitmap on an RxJava io
 * thread and set into its image view on the main thread. The logo is loaded separately by
 * ImageLoader with rounded corners. Only the close button dismisses the dialog.
 */
package com.telvovex.app.store.hd.ui.widget.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialog;

import com.telvovex.app.store.hd.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import unnamed.CornerRadiusOptions;
import unnamed.DensityUtils;
import io.reactivex.functions.Function;
import unnamed.ImageLoader;
import io.reactivex.Observable;
import unnamed.QrCodeGenerator;
import io.reactivex.schedulers.Schedulers;

public class QrCodeDialog extends AppCompatDialog implements View.OnClickListener {

    public static final String TAG = QrCodeDialog.class.getSimpleName();

    public ViewGroup mView;
    public ImageView ivQrCode;
    public ImageView ivLogo;
    public ImageButton ibtnClose;

    public QrCodeGenerator qrCodeGenerator;

    public QrCodeDialog(Context context, String containerApp, String logo) {
        super(context, R.style.Dialog_Fullscreen);
        init(context, containerApp, logo);
    }

    private void init(Context context, final String containerApp, String logo) {

        // The generator is fetched first because the map step below captures this field.
        qrCodeGenerator = QrCodeGenerator.getInstance();
        mView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_qrcode, null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            //去掉dialog默认的padding
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        setContentView(mView);

        ivQrCode = mView.findViewById(R.id.ivQrCode);
        ivLogo = mView.findViewById(R.id.ivLogo);
        ibtnClose = mView.findViewById(R.id.ibtn_close);

        ibtnClose.setOnClickListener(this);

        // The single emitted item only triggers map, whose result is the QR bitmap; the item's own
        // value is never read.
        Observable.just("")
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String s) throws Exception {
                        // subscribeOn(Schedulers.io()) draws the code off the main thread.
                        // observeOn then moves the result back so the image view is touched only
                        // on the main thread.
                        return qrCodeGenerator.createQrBitmap("http://launcher.example/api/ext/app/downloadPkg/" + containerApp,
                                400, 400);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        ivQrCode.setImageBitmap(bitmap);
                    }
                }, new Consumer<Throwable>() {
                    // A failure is swallowed, which leaves the QR image view without a bitmap.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });

        // Loads in parallel with the QR code; the logo gets a 6 dp corner radius on all four
        // corners.
        ImageLoader.getInstance().loadRoundedImage(context,logo, DensityUtils.dp2px(6), CornerRadiusOptions.CornerPosition.ALL, ivLogo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_close:
                dismiss();
                break;
            default:
                break;
        }
    }
}
