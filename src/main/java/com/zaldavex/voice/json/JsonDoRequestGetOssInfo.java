package com.zaldavex.voice.json;

import com.ixnenor.common.base.JsonRequestBase;

public class JsonDoRequestGetOssInfo extends JsonRequestBase {
}
