package io.rong.imlib.model;

import android.os.Parcelable;

/**
 * Stand-in for RongIM's MessageContent (io.rong.imlib.model), which no registry serves: the
 * base of every message body. Subclasses encode themselves to bytes and are Parcelable
 * (writeToParcel, describeContents); the in-memory stand-in keeps the objects themselves.
 */
public abstract class MessageContent implements Parcelable {

    public abstract byte[] encode();
}
