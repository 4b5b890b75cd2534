/* Stand-in for the maker's voice library (not served anywhere): the event it posts on EventBus.
 * type 1 recognised text, 2 listening began, 3 listening ended, 5 error text. */
package com.yideng168.voicelibrary;

public class VoiceSDKMsg {
    private final int type;
    private final String value;

    public VoiceSDKMsg(int type, String value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
