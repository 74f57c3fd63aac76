/*
 * Lets a fragment push another fragment onto the back stack and pop back to it with backward.
 */
package com.obvitec.tencent.qcloud.tim.uikit.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class BaseFragment extends Fragment {

    public void forward(Fragment fragment, boolean clear) {
        forward(getId(), fragment, null, clear);
    }

    public void forward(int id, Fragment fragment, String name, boolean clear) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // With clear, this fragment is only hidden and the new one is added on top; otherwise
        // whatever is in the container is replaced.
        if (clear) {
            transaction.hide(this);
            transaction.add(id, fragment);
        } else {
            transaction.replace(id, fragment);
        }
        transaction.addToBackStack(name);
        transaction.commitAllowingStateLoss();
    }

    public void backward() {
        getFragmentManager().popBackStack();
    }
}
