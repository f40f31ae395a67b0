package com.bytedance.ttgame.module.share.api.depend;

/** Download settings of the share module. */
public interface ITTShareDownloadConfig {
}
