/*
 * Holds a user's account state in public fields and moves it between processes through a Parcel.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them back in
 * that same order. Cookies travel as ParcelableOkHttpCookie wrappers, and getCookies turns them
 * back into okhttp3 Cookies for an HTTP client.
 */
package com.privetix.protocol.paidashi.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;

/**
 * Account data exchanged between host and add-on in ResponseLoginEvent and SyncAccount2HostEvent.
 */
public class LoginData implements Parcelable {
    public boolean isSuccess;
    public String bid;
    public String email;
    public String thumb;
    public String nickname;
    public String phone;
    public String token;
    public String openid;
    public String type;
    public int vipStatus;
    public int vipDuration;
    public int fansCount;
    public int idolCount;
    public int bookCount;
    public int cardCount;
    public ParcelableOkHttpCookie[] cookies;

    public LoginData() {
    }

    protected LoginData(Parcel in) {
        // The boolean travels as an int: 1 reads back as true, and any other value as false.
        isSuccess = in.readInt() == 1;
        bid = in.readString();
        email = in.readString();
        thumb = in.readString();
        nickname = in.readString();
        phone = in.readString();
        token = in.readString();
        openid = in.readString();
        type = in.readString();
        vipStatus = in.readInt();
        vipDuration = in.readInt();
        fansCount = in.readInt();
        idolCount = in.readInt();
        bookCount = in.readInt();
        cardCount = in.readInt();
        // If writeToParcel was given a null array, this yields null, which getCookies then treats
        // as no cookies.
        cookies = in.createTypedArray(ParcelableOkHttpCookie.CREATOR);
    }

    /**
     * An empty list when no cookies were given.
     */
    public List<Cookie> getCookies() {
        List<Cookie> list = new ArrayList<Cookie>();
        if (cookies != null) {
            for (ParcelableOkHttpCookie cookie : cookies) {
                // Each wrapper already holds a rebuilt Cookie, so no parsing happens here.
                list.add(cookie.getCookie());
            }
        }
        return list;
    }

    public static final Creator<LoginData> CREATOR = new Creator<LoginData>() {
        @Override
        public LoginData createFromParcel(Parcel in) {
            return new LoginData(in);
        }

        @Override
        public LoginData[] newArray(int size) {
            return new LoginData[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors or other special objects are written, so 0 is returned.
        return 0;
    }

    /**
     * Order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isSuccess ? 1 : 0);
        dest.writeString(bid);
        dest.writeString(email);
        dest.writeString(thumb);
        dest.writeString(nickname);
        dest.writeString(phone);
        dest.writeString(token);
        dest.writeString(openid);
        dest.writeString(type);
        dest.writeInt(vipStatus);
        dest.writeInt(vipDuration);
        dest.writeInt(fansCount);
        dest.writeInt(idolCount);
        dest.writeInt(bookCount);
        dest.writeInt(cardCount);
        // Each element writes itself through ParcelableOkHttpCookie.writeToParcel, and the Parcel
        // constructor reads it back through CREATOR.
        dest.writeTypedArray(cookies, flags);
    }
}
