/*
 * Stores one product card together with the id and shop name of the chat partner. The card takes
 * three forms: JSON bytes for the message store, a Parcel for passing between components, and the
 * fields that obtain sets. Each form first handles the four GoodsMessage fields through the
 * parent's readJson, toJson or Parcel code and then appends targetUserId and dsName. The parent's
 * keys and Parcel order must therefore stay first and unchanged.
 */
package com.misaza.yiding.message;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

import io.rong.imlib.MessageTag;

/**
 * The goods card that the product page puts into the buyer's own copy of the chat with the
 * seller (insertOutgoingMessage: stored locally, not sent). It is a GoodsMessage that also names
 * the seller's chat id and shop name; GoodsLocalMessageProvider draws it like a GoodsMessage.
 */
@MessageTag(value = "YD:GoodsLocalMsg", flag = MessageTag.ISPERSISTED)
public class GoodsLocalMessage extends GoodsMessage {

    private String targetUserId;
    private String dsName;

    private GoodsLocalMessage() {
    }

    public GoodsLocalMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, Charset.forName("UTF-8")));
            readJson(json);
            // A missing key reads back as null rather than an empty string, and a missing key is
            // how encode stores a null value.
            targetUserId = json.optString("targetUserId", null);
            dsName = json.optString("dsName", null);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private GoodsLocalMessage(Parcel in) {
        // The parent reads its four strings first, and these two reads must follow in the same
        // order that writeToParcel writes them.
        super(in);
        targetUserId = in.readString();
        dsName = in.readString();
    }

    public static GoodsLocalMessage obtain(String id, String name, String imageUrl, String price,
                                           String targetUserId, String dsName) {
        GoodsLocalMessage message = new GoodsLocalMessage();
        message.set(id, name, imageUrl, price);
        message.targetUserId = targetUserId;
        message.dsName = dsName;
        return message;
    }

    @Override
    public byte[] encode() {
        try {
            JSONObject json = toJson();
            json.put("targetUserId", targetUserId);
            json.put("dsName", dsName);
            return json.toString().getBytes(Charset.forName("UTF-8"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(targetUserId);
        dest.writeString(dsName);
    }

    /**
     * Hides GoodsMessage.CREATOR, so unparcelling builds this class and reads the two extra
     * strings.
     */
    public static final Parcelable.Creator<GoodsLocalMessage> CREATOR = new Parcelable.Creator<GoodsLocalMessage>() {
        @Override
        public GoodsLocalMessage createFromParcel(Parcel source) {
            return new GoodsLocalMessage(source);
        }

        @Override
        public GoodsLocalMessage[] newArray(int size) {
            return new GoodsLocalMessage[size];
        }
    };
}
