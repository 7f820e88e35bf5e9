package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA OAID SDK: gives the device's OAID.
 */
public interface IdSupplier {

    String getOAID();
}
