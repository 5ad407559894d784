package com.privetix.framework.beans.net.impl.okhttpimpl;

/**
 * 用户自定义处理网卡数据流 接口
 */
public abstract class InterceptResponseHandler extends ByteResponseHandle{

}
