/*
 * Shows the disclaimer screen: the fragment only inflates the fragment_disclamer layout into its
 * container and adds no behaviour.
 */
package com.solrarix.ddh;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DisclamerFragment extends Fragment {

    public DisclamerFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_disclamer, container, false);
        return view;
    }

}
