/*
 * App entry for a batch install list that can be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor move the same seven values in the same
 * order, and CREATOR rebuilds instances from that stream. The getters and setters override
 * AppViewBean's and read and write this class's own fields.
 */
package com.telvovex.app.store.hd.ui.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class BatchInstallViewBean extends AppViewBean implements Parcelable {

    public String describe;//描述
    public String downloadUrl; //下载地址
    public int gameId; //应用id
    public String logoUrl; //图标
    public String name;    //名称
    public String packageName; //包名
    /**
     * Selection flag; unlike the other fields, its accessors are not overrides of AppViewBean
     * methods.
     */
    public boolean isChecked;

    public BatchInstallViewBean() {
    }

    /**
     * Reads must run in exactly the order writeToParcel writes: five strings, then gameId, then
     * the checked byte. Swapping any two string reads would silently put values into the wrong
     * fields.
     */
    public BatchInstallViewBean(Parcel in) {

        downloadUrl = in.readString();
        logoUrl = in.readString();
        name = in.readString();
        describe = in.readString();
        packageName = in.readString();
        gameId = in.readInt();
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        isChecked = in.readByte() != 0;
    }

    public static final Creator<BatchInstallViewBean> CREATOR = new Creator<BatchInstallViewBean>() {
        @Override
        public BatchInstallViewBean createFromParcel(Parcel in) {
            return new BatchInstallViewBean(in);
        }

        @Override
        public BatchInstallViewBean[] newArray(int size) {
            return new BatchInstallViewBean[size];
        }
    };

    @Override
    public String getDescribe() {
        return describe;
    }

    @Override
    public String getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    public int getGameId() {
        return gameId;
    }

    @Override
    public String getLogoUrl() {
        return logoUrl;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Override
    public void setDescribe(String describe) {
        this.describe = describe;
    }

    @Override
    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    @Override
    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only these seven values are written, so any other state an instance holds comes back at its
     * default after a round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(downloadUrl);
        dest.writeString(logoUrl);
        dest.writeString(name);
        dest.writeString(describe);
        dest.writeString(packageName);
        dest.writeInt(gameId);
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }
}
