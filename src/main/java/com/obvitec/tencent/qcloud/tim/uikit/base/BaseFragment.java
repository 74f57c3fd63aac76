package com.obvitec.tencent.qcloud.tim.uikit.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.k;

public class BaseFragment extends Fragment {

    /**
     * Uses this fragment's own id, so the new fragment goes into the same container. No back-stack
     * name is given.
     */
    public void forward(Fragment fragment, boolean clear) {
        forward(getId(), fragment, null, clear);
    }

    public void forward(int id, Fragment fragment, String name, boolean clear) {
        k transaction = getFragmentManager().a();
        if (clear) {
            transaction.b(this);
            transaction.a(id, fragment);
        } else {
            transaction.b(id, fragment);
        }
        transaction.a(name);
        transaction.c();
    }

    public void backward() {
        getFragmentManager().c();
    }
}
