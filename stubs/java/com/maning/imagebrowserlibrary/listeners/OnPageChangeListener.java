// Stand-in for MNImageBrowser's OnPageChangeListener (not served).
package com.maning.imagebrowserlibrary.listeners;

public interface OnPageChangeListener {
    void onPageSelected(int position);
}
