package com.brariLin.chat.domain;

/**
 * A chat contact: the chat user name and the nick shown for it.
 */
public class User {
}
