/*
 * Wraps an okhttp3 Cookie so it can cross a Parcel. writeToParcel stores the name, value, expiry,
 * path and domain, then three 0/1 flags. The Parcel constructor replays that exact sequence into a
 * Cookie.Builder to rebuild the cookie.
 */
package com.privetix.protocol.paidashi.data;

import android.os.Parcel;
import android.os.Parcelable;

import okhttp3.Cookie;

/**
 * An okhttp3 Cookie that can travel in a Parcel; getCookie builds the Cookie back.
 */
public class ParcelableOkHttpCookie implements Parcelable {
    private final Cookie cookie;

    public ParcelableOkHttpCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    protected ParcelableOkHttpCookie(Parcel in) {
        // Name, value, expiry and path must be read in the order writeToParcel wrote them; any
        // change to either side shifts every later field.
        Cookie.Builder builder = new Cookie.Builder().name(in.readString()).value(in.readString())
                .expiresAt(in.readLong()).path(in.readString());
        String domain = in.readString();
        // Order matches writeToParcel: host-only flag, secure, httpOnly.
        if (in.readInt() == 1) {
            // A host-only cookie matches just that exact host, while domain() also covers
            // subdomains, so the flag keeps that choice across the Parcel.
            builder.hostOnlyDomain(domain);
        } else {
            builder.domain(domain);
        }
        if (in.readInt() == 1) {
            builder.secure();
        }
        if (in.readInt() == 1) {
            builder.httpOnly();
        }
        cookie = builder.build();
    }

    public Cookie getCookie() {
        return cookie;
    }

    public static final Creator<ParcelableOkHttpCookie> CREATOR = new Creator<ParcelableOkHttpCookie>() {
        @Override
        public ParcelableOkHttpCookie createFromParcel(Parcel in) {
            return new ParcelableOkHttpCookie(in);
        }

        @Override
        public ParcelableOkHttpCookie[] newArray(int size) {
            return new ParcelableOkHttpCookie[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cookie.name());
        dest.writeString(cookie.value());
        dest.writeLong(cookie.expiresAt());
        dest.writeString(cookie.path());
        dest.writeString(cookie.domain());
        // Booleans are written as 1 or 0 and read back by comparing with 1.
        dest.writeInt(cookie.hostOnly() ? 1 : 0);
        dest.writeInt(cookie.secure() ? 1 : 0);
        dest.writeInt(cookie.httpOnly() ? 1 : 0);
    }
}
