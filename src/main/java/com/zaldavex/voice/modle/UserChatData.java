package com.zaldavex.voice.modle;

import java.io.Serializable;

public class UserChatData implements Serializable {
}
