package com.solrarix.ddh;

import android.app.Fragment;

/**
 * Fragment that only inflates the fragment_disclamer layout and holds no state or logic.
 */
public class DisclamerFragment extends Fragment {

    public DisclamerFragment() {
        // Required empty public constructor
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        android.view.View view = inflater.inflate(R.layout.fragment_disclamer, container, false);
        return view;
    }

}
