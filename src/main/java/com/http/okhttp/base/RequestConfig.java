package com.http.okhttp.base;

/**
 * Reads the stored app config; never null (an empty config before the first load).
 */
public class RequestConfig {
    public static ConfigModel getConfigObj() {
        ConfigModel configModel = ConfigModel.getInitData();
        return configModel != null ? configModel : new ConfigModel();
    }
}
