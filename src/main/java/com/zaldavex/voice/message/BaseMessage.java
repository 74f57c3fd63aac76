/*
 * Empty base type for the messages BaseFragment receives over EventBus.
 */
package com.zaldavex.voice.message;

public class BaseMessage {
}
