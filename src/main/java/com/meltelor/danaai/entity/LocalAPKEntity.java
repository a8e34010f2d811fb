/*
 * Pairs a version name with a local file path and makes the pair Parcelable, so it can be carried
 * in a Bundle or Intent. writeToParcel and the Parcel constructor, reached through CREATOR, must
 * handle the two strings in the same order.
 */
package com.meltelor.danaai.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalAPKEntity implements Parcelable {

    private String versionName; // 版本号
    private String localPath; // 本地路径

    public LocalAPKEntity() {
    }

    /**
     * Reads versionName then localPath, the order writeToParcel writes them; changing the order on
     * one side only would swap the two values.
     */
    public LocalAPKEntity(Parcel source) {
        versionName = source.readString();
        localPath = source.readString();
    }

    public LocalAPKEntity(String versionName, String localPath) {
        this.versionName = versionName;
        this.localPath = localPath;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public int describeContents() {
        // 0 marks that the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(versionName);
        dest.writeString(localPath);
    }

    /**
     * Parcel uses this to rebuild instances; newArray only allocates an array whose slots are all
     * null.
     */
    public static final Creator<LocalAPKEntity> CREATOR = new Creator<LocalAPKEntity>() {
        @Override
        public LocalAPKEntity createFromParcel(Parcel source) {
            return new LocalAPKEntity(source);
        }

        @Override
        public LocalAPKEntity[] newArray(int size) {
            return new LocalAPKEntity[size];
        }
    };
}
