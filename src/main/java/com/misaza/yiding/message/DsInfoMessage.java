/*
 * Wraps the IM kit's command message, rebuilt from a Parcel or raw bytes.
 */
package com.misaza.yiding.message;

import android.os.Parcel;

import io.rong.message.CommandMessage;

public class DsInfoMessage extends CommandMessage {
    public DsInfoMessage(Parcel in) {
        super(in);
    }
    public DsInfoMessage(byte[] data) {
        super(data);
    }
}
