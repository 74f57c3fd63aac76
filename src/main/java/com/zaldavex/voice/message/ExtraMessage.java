/*
 * BaseMessage subtype with no fields; its class alone identifies it.
 */
package com.zaldavex.voice.message;

public class ExtraMessage extends BaseMessage {
}
