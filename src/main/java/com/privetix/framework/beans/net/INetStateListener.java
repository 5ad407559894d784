package com.privetix.framework.beans.net;

/**
 * Declares nothing, so implementing it needs no extra methods.
 */
public interface INetStateListener {

}
