package com.alvenor.mlvoice.Domain;

/**
 * Element type of DetailBean's user name list; nothing reads its members yet.
 */
public class TextUserName {
}
