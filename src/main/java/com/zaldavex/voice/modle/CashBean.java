package com.zaldavex.voice.modle;

public class CashBean {
}
