package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

/**
 * Stand-in for the MSA OAID SDK, which no registry serves: answers as a device without the OAID service does.
 */
public class MdidSdkHelper {

    /** the code for a device that has no OAID service */
    public static final int DEVICE_NOT_SUPPORTED = 1008612;

    public static int InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
        return DEVICE_NOT_SUPPORTED;
    }
}
