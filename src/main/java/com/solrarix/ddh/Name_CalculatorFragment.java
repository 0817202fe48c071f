package com.solrarix.ddh;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.softlabsindia.custom.CustomEditTextNormal;
import com.softlabsindia.custom.PoppinsRegular;

import java.util.ArrayList;

/**
 * Fragment form of the name calculator; the box is summed the same way and the total is shown in
 * R.id.number.
 */
public class Name_CalculatorFragment extends Fragment {
    String box_name="";
    PoppinsRegular text;
    CustomEditTextNormal box;
    int value=0;
    ArrayList<String> list=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(
                R.layout.fragment_name__calculator, container, false);
         // Views are looked up on rootView, not the activity, because this layout is not attached
         // to the window yet.
         box=(CustomEditTextNormal) rootView.findViewById(R.id.box);
         text=(PoppinsRegular) rootView.findViewById(R.id.number);

        box.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    keyDel = true;
                }

                else {
                    keyDel = false;
                }

                // Returning false lets the edit box still handle the key, so Delete keeps working.
                return false;
            }

        });

       Button button=(Button) rootView.findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

       box.addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               String backSpaceCount = s.toString();

               // Start from zero on each change; the sum covers the full current text, so
               // deletions and pastes need no special handling.
               value = 0;

               // Sum the numeric value of every letter and digit in the name
               String[] separated = backSpaceCount.split("");

               // One element per character. Unmatched ones (spaces, symbols, letters outside A–Z)
               // and empty pieces add nothing, so empty text shows 0. Case is ignored.
               for (String value_1 : separated) {

                   // A I J Q Y = 1, B K R = 2, C G L S = 3, D M T = 4, E H N X = 5, U V W = 6, O Z
                   // = 7, F P = 8; digits add their own value. Example: "Ravi 7" gives 2+1+6+1+0+7
                   // = 17.
                   if (value_1.equalsIgnoreCase("A") || value_1.equalsIgnoreCase("a") || value_1.equalsIgnoreCase("I") || value_1.equalsIgnoreCase("i") || value_1.equalsIgnoreCase("J") || value_1.equalsIgnoreCase("j") || value_1.equalsIgnoreCase("q") || value_1.equalsIgnoreCase("q") || value_1.equalsIgnoreCase("Y") || value_1.equalsIgnoreCase("y")) {
                       value = value + 1;
                   } else if (value_1.equalsIgnoreCase("B") || value_1.equalsIgnoreCase("K") || value_1.equalsIgnoreCase("K") || value_1.equalsIgnoreCase("b") || value_1.equalsIgnoreCase("k") || value_1.equalsIgnoreCase("r")) {
                       value = value + 2;
                   } else if (value_1.equalsIgnoreCase("C") || value_1.equalsIgnoreCase("G") || value_1.equalsIgnoreCase("L") || value_1.equalsIgnoreCase("S") || value_1.equalsIgnoreCase("c") || value_1.equalsIgnoreCase("g") || value_1.equalsIgnoreCase("l") || value_1.equalsIgnoreCase("s")) {
                       value = value + 3;
                   } else if (value_1.equalsIgnoreCase("D") || value_1.equalsIgnoreCase("M") || value_1.equalsIgnoreCase("T") || value_1.equalsIgnoreCase("d") || value_1.equalsIgnoreCase("m") || value_1.equalsIgnoreCase("t")) {
                       value = value + 4;
                   } else if (value_1.equalsIgnoreCase("H") || value_1.equalsIgnoreCase("N") || value_1.equalsIgnoreCase("E") || value_1.equalsIgnoreCase("X") || value_1.equalsIgnoreCase("h") || value_1.equalsIgnoreCase("n") || value_1.equalsIgnoreCase("e") || value_1.equalsIgnoreCase("x")) {
                       value = value + 5;
                   } else if (value_1.equalsIgnoreCase("u") || value_1.equalsIgnoreCase("v") || value_1.equalsIgnoreCase("w") || value_1.equalsIgnoreCase("U") || value_1.equalsIgnoreCase("V") || value_1.equalsIgnoreCase("W")) {
                       value = value + 6;
                   } else if (value_1.equalsIgnoreCase("O") || value_1.equalsIgnoreCase("Z") || value_1.equalsIgnoreCase("o") || value_1.equalsIgnoreCase("z")) {
                       value = value + 7;
                   } else if (value_1.equalsIgnoreCase("f") || value_1.equalsIgnoreCase("p") || value_1.equalsIgnoreCase("F") || value_1.equalsIgnoreCase("P")) {
                       value = value + 8;
                   } else if (value_1.equalsIgnoreCase("1")) {
                       value = value + 1;
                   } else if (value_1.equalsIgnoreCase("2")) {
                       value = value + 2;
                   } else if (value_1.equalsIgnoreCase("3")) {
                       value = value + 3;
                   } else if (value_1.equalsIgnoreCase("4")) {
                       value = value + 4;
                   } else if (value_1.equalsIgnoreCase("5")) {
                       value = value + 5;
                   } else if (value_1.equalsIgnoreCase("6")) {
                       value = value + 6;
                   } else if (value_1.equalsIgnoreCase("7")) {
                       value = value + 7;
                   } else if (value_1.equalsIgnoreCase("8")) {
                       value = value + 8;
                   } else if (value_1.equalsIgnoreCase("9")) {
                       value = value + 9;
                   } else if (value_1.equalsIgnoreCase("0")) {
                       value = value + 0;
                   }

               }


               // Shown as a String built from the int total.
               text.setText("" + value);
           }
       });


        return rootView;
    }
    boolean keyDel     = false;
}
