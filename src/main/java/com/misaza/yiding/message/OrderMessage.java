package com.misaza.yiding.message;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

import io.rong.imlib.MessageTag;

/**
 * Chat message carrying a custom order that a master made for the buyer (order id, name, image,
 * total, and its state when sent: "0" = not yet paid). OrderMessageProvider draws it as an order
 * card. It is a GoodsMessage that also keeps that state.
 */
@MessageTag(value = "YD:OrderMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class OrderMessage extends GoodsMessage {

    private String state;

    private OrderMessage() {
    }

    public OrderMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, Charset.forName("UTF-8")));
            readJson(json);
            state = json.optString("state", null);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private OrderMessage(Parcel in) {
        super(in);
        state = in.readString();
    }

    public static OrderMessage obtain(String id, String name, String imageUrl, String price, String state) {
        OrderMessage message = new OrderMessage();
        message.set(id, name, imageUrl, price);
        message.state = state;
        return message;
    }

    @Override
    public byte[] encode() {
        try {
            JSONObject json = toJson();
            json.put("state", state);
            return json.toString().getBytes(Charset.forName("UTF-8"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(state);
    }

    public static final Parcelable.Creator<OrderMessage> CREATOR = new Parcelable.Creator<OrderMessage>() {
        @Override
        public OrderMessage createFromParcel(Parcel source) {
            return new OrderMessage(source);
        }

        @Override
        public OrderMessage[] newArray(int size) {
            return new OrderMessage[size];
        }
    };
}
