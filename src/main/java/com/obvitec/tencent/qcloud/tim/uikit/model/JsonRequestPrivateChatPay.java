/*
 * Adds nothing to JsonRequestBase; it only gives that base its own type.
 */
package com.obvitec.tencent.qcloud.tim.uikit.model;

import com.ixnenor.common.base.JsonRequestBase;

public class JsonRequestPrivateChatPay extends JsonRequestBase {
}
