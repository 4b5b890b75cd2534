/* Stand-in for the maker's screen capture library (not served anywhere): the event asking the app to show
 * its main screen; it carries nothing. */
package com.youyi.yyscreencutlibrary;

public class ShowMainActivity {
}
