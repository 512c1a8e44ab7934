/*
 * An empty Fragment subclass that adds no behaviour of its own.
 */
package com.alnoto.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
