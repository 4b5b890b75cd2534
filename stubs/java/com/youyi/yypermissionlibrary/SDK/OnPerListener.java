/* Stand-in for the maker's permission library (not served anywhere): the answer of a permission request. */
package com.youyi.yypermissionlibrary.SDK;

public interface OnPerListener {
    void result(boolean isAllAgree, String agreeList);
}
