/*
 * Holds one Lessee record (ids, names, contact details, counts and flags) as public fields with
 * plain getters and setters, and passes it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order and with the
 * same types, because a Parcel carries no field names. CREATOR is the static entry point Android
 * uses to rebuild instances from a Parcel. Booleans travel as ints, written as 1 for true and 0
 * for false.
 */
package com.meltelor.danaai.module.mine;

import android.os.Parcel;
import android.os.Parcelable;

public class Lessee implements Parcelable {

    public String id;
    public String name;
    public int lastSelect;
    public int userStatus;
    public int userCount;
    public String code;
    public int main;
    public String realname;
    public String createBy;
    public String phone;
    public String userId;
    public String mangerName;
    public boolean manger;
    public String currentRealname;
    public String currentPhone;
    public String status;
    public String companyLogoUrl;
    public String email;
    public boolean personal;//个人
    public String deptNames;//部门
    public boolean selected;
    public boolean openPersonalEmail;
    public String postName;


    /**
     * Kept as a String rather than a number, so it is parcelled with writeString and may be null.
     */
    public String messageCount; //消息数

    /**
     * Leaves strings null, ints 0 and booleans false; callers fill the record through the setters
     * or the public fields.
     */
    public Lessee() { }



    /**
     * Because the fields are public, code can also change state directly, without going through
     * these setters.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLastSelect() {
        return lastSelect;
    }

    public void setLastSelect(int lastSelect) {
        this.lastSelect = lastSelect;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getMain() {
        return main;
    }

    public void setMain(int main) {
        this.main = main;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMangerName() {
        return mangerName;
    }

    public void setMangerName(String mangerName) {
        this.mangerName = mangerName;
    }

    public boolean isManger() {
        return manger;
    }

    public void setManger(boolean manger) {
        this.manger = manger;
    }

    public String getCurrentRealname() {
        return currentRealname;
    }

    public void setCurrentRealname(String currentRealname) {
        this.currentRealname = currentRealname;
    }

    public String getCurrentPhone() {
        return currentPhone;
    }

    public void setCurrentPhone(String currentPhone) {
        this.currentPhone = currentPhone;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCompanyLogoUrl() {
        return companyLogoUrl;
    }

    public void setCompanyLogoUrl(String companyLogoUrl) {
        this.companyLogoUrl = companyLogoUrl;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isPersonal() {
        return personal;
    }

    public void setPersonal(boolean personal) {
        this.personal = personal;
    }

    public String getDeptNames() {
        return deptNames;
    }

    public void setDeptNames(String deptNames) {
        this.deptNames = deptNames;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isOpenPersonalEmail() {
        return openPersonalEmail;
    }

    public void setOpenPersonalEmail(boolean openPersonalEmail) {
        this.openPersonalEmail = openPersonalEmail;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(String messageCount) {
        this.messageCount = messageCount;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format: each write here has a matching read at the same
        // position in the Parcel constructor, so a new field must be added at the same place in
        // both.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.lastSelect);
        dest.writeInt(this.userStatus);
        dest.writeInt(this.userCount);
        dest.writeString(this.code);
        dest.writeInt(this.main);
        dest.writeString(this.realname);
        dest.writeString(this.createBy);
        dest.writeString(this.phone);
        dest.writeString(this.userId);
        dest.writeString(this.mangerName);
        // Written as 1 or 0, the only values this method ever produces for a boolean.
        if (this.manger) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
        }
        dest.writeString(this.currentRealname);
        dest.writeString(this.currentPhone);
        dest.writeString(this.status);
        dest.writeString(this.companyLogoUrl);
        dest.writeString(this.email);
        // Same 1/0 encoding as manger, written inline.
        dest.writeInt(this.personal ? 1 : 0);
        dest.writeString(this.deptNames);
        if (this.selected) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
        }
        // openPersonalEmail follows selected, and the constructor reads them in that order.
        if (this.openPersonalEmail) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
        }
        // The last two values are strings, so the final reads in the constructor must be
        // readString too.
        dest.writeString(this.postName);
        dest.writeString(this.messageCount);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. For example, the third
     * value is read with readInt into lastSelect, matching the third write. Reading a string where
     * an int was written would shift every later field.
     */
    public Lessee(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.lastSelect = in.readInt();
        this.userStatus = in.readInt();
        this.userCount = in.readInt();
        this.code = in.readString();
        this.main = in.readInt();
        this.realname = in.readString();
        this.createBy = in.readString();
        this.phone = in.readString();
        this.userId = in.readString();
        this.mangerName = in.readString();
        // Decodes with == 1 while personal below uses != 0. For the 0 or 1 that writeToParcel
        // writes, both give the same result, but a 2 would read as false here and true for
        // personal.
        this.manger = in.readInt() == 1;
        this.currentRealname = in.readString();
        this.currentPhone = in.readString();
        this.status = in.readString();
        this.companyLogoUrl = in.readString();
        this.email = in.readString();
        this.personal = in.readInt() != 0;
        this.deptNames = in.readString();
        this.selected = in.readInt() == 1;
        this.openPersonalEmail = in.readInt() == 1;
        this.postName = in.readString();
        this.messageCount = in.readString();
    }

    /**
     * Android looks this field up by the name CREATOR, so it has to stay public, static and named
     * exactly this.
     */
    public static final Parcelable.Creator<Lessee> CREATOR = new Parcelable.Creator<Lessee>() {
        @Override
        public Lessee createFromParcel(Parcel source) {
            return new Lessee(source);
        }

        @Override
        public Lessee[] newArray(int size) {
            // Returns an array of the requested size with every slot null, which Parcel fills when
            // it reads typed arrays.
            return new Lessee[size];
        }
    };
}
