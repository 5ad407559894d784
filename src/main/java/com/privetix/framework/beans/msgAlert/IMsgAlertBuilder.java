/*
 * Empty marker interface that MsgAlert.MsgAlertBuilder implements; it declares no methods.
 */
package com.privetix.framework.beans.msgAlert;

public interface IMsgAlertBuilder {
}
