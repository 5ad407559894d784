package com.privetix.framework.beans.download;

/**
 * 下载模块接口．封装了具体的下载库实现
 */
public interface IDownload {
}
